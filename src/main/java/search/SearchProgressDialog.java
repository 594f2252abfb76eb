package search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import resources.LayoutIds;

/**
 * Shown while a search runs. Cancelling it (the back key) tells the listener to stop the search.
 */
public class SearchProgressDialog extends Dialog implements DialogInterface.OnCancelListener {
    public final PlaybackStopListener listener;

    public SearchProgressDialog(Context context, PlaybackStopListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.wait_dialog);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        listener.cancelSearch();
    }
}
