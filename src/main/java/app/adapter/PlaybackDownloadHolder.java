package app.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Tag object kept on a recycled ListView row so that getView skips repeated lookups.
 */
public final class PlaybackDownloadHolder
{
    public RelativeLayout itemLayout;
    public TextView dateText;
    public TextView timeText;
    public TextView typeText;
    public TextView scheduleText;
}
