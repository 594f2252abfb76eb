/*
 * Handles a pick in a list dialog by closing that dialog and opening a password dialog set up from
 * the choice, on the monitor fragment for kind 0 or on the monitor activity for any other kind.
 * The password dialog is created once per owner and then reused, so the text passed on later
 * clicks is never applied. The value fixed at construction becomes the dialog's pwdType.
 */
package app.monitor;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.ui2.PasswordDialog;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;

public final class IntervalClickListener implements DialogInterface.OnClickListener {
    public final String text;
    public final int value;
    public final Object owner;
    public final int kind;

    public IntervalClickListener(String text, int value, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
        this.value = value;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String text = this.text;
        int value = this.value;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                MonitorFragment fragment = (MonitorFragment) owner;
                fragment.warningDialog.dismiss();
                if (fragment.mapMarkerHelper == null) {
                    FragmentActivity activity = fragment.getActivity();
                    GViewerApp app = fragment.appState;
                    FragmentActivity activity1 = fragment.getActivity();
                    fragment.mapMarkerHelper = new PasswordDialog(activity1, activity, text, app);
                }

                // loginType numbers rows from 1, so which 0 gives 1; pwdType comes from the value
                // fixed at construction.
                fragment.mapMarkerHelper.loginType = which + 1;
                fragment.mapMarkerHelper.pwdType = value;
                fragment.mapMarkerHelper.show();
                break;
            default:
                MonitorActivityBase base = (MonitorActivityBase) owner;
                base.tertiaryDialog.dismiss();
                if (base.mapHelper == null) {
                    base.mapHelper = new PasswordDialog(base, base, text, base.app);
                }
                base.mapHelper.loginType = which + 1;
                base.mapHelper.pwdType = value;
                base.mapHelper.show();
                break;
        }
    }
}
