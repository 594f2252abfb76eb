package dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Spinner shown while a request or search runs. Back cancels it and tells the listener.
 */
public class SearchProgressDialog extends ProgressDialog implements DialogInterface.OnCancelListener {
    public final PlaybackStopListener listener;

    public SearchProgressDialog(Context context, PlaybackStopListener listener) {
        super(context);
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onPlaybackStop();
    }
}
