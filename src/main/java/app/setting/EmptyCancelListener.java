package app.setting;

import android.content.DialogInterface;

/**
 * The mode argument is not kept; cancelling only closes the dialog.
 */
public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
    public EmptyCancelListener(int mode) {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // ignore
    }
}
