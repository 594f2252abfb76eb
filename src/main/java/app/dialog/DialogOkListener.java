package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * OK on a message that ends the screen: the screen is closed.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    /** The only caller passes 0. */
    public final int mode;

    public final AppCompatActivity activity;

    public DialogOkListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
