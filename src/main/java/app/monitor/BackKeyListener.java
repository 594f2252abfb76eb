/*
 * Closes an open popup when the back key is pressed on the attached view: the fragment's info
 * popup for kind 0, and the activity's bulletin popup for any other kind. It always returns false,
 * so the view's normal key handling still runs after the popup closes.
 */
package app.monitor;

import android.view.KeyEvent;
import android.view.View;

import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;

public final class BackKeyListener implements View.OnKeyListener {
    public final Object owner;
    public final int kind;

    public BackKeyListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                // Key code 4 is KEYCODE_BACK; the field is nulled after dismissal so later checks
                // see no popup.
                if (keyCode == 4) {
                    MonitorFragment fragment = (MonitorFragment) owner;
                    if (fragment.infoPopup != null && fragment.infoPopup.isShowing()) {
                        fragment.infoPopup.dismiss();
                        fragment.infoPopup = null;
                    }
                }
                break;
            default:
                if (keyCode == 4) {
                    MonitorActivityBase activity = (MonitorActivityBase) owner;
                    if (activity.bulletinPopup != null && activity.bulletinPopup.isShowing()) {
                        activity.bulletinPopup.dismiss();
                        activity.bulletinPopup = null;
                    }
                }
                break;
        }
        return false;
    }
}
