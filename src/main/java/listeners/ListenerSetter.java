package listeners;

import android.view.View;

/**
 * Each implementer decides how a null listener is handled; nothing here requires either method to
 * accept one.
 */
public interface ListenerSetter {

    void setClickListener(View.OnClickListener listener);
    void setLongClickListener(View.OnLongClickListener listener);
}
