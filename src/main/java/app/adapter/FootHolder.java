package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * Holder for the list footer row. The cast requires that view id to be a LinearLayout in the
 * inflated layout.
 */
public final class FootHolder extends RecyclerView.ViewHolder
{
    public final LinearLayout footLayout;

    public FootHolder(View customView)
    {
        super(customView);
        footLayout = (LinearLayout) customView.findViewById(AppResources.ViewIds.llayout_item_recycler_foot);
    }
}
