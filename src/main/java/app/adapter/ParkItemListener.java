package app.adapter;

import android.view.View;

/**
 * Told which row of the park list was tapped.
 */
public interface ParkItemListener {
    void onItemClick(int position, View view);
}
