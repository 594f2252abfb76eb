package app.adapter;

import android.widget.TextView;

/**
 * Tag object holding a row's three text views for reuse.
 */
public final class RecordHolder
{
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
}
