package app.listener;

import android.content.Intent;
import android.view.View;

import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;

/**
 * Mode 0 opens the edit screen for this vehicle. Any other mode closes the detail screen.
 */
public final class VehiDetailClickListener implements View.OnClickListener {
    private final int mode;
    private final VehiDetailActivity activity;

    public VehiDetailClickListener(VehiDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // In guest mode editing is refused with a message.
                if (activity.app.isGuestMode) {
                    ToastUtil.show(activity, activity.getString(StringResourceIds.vel_login_no_edit));
                } else {
                    // The refresh flag is set before launch, so the details are queried again on
                    // return. The result comes back with request code 1.
                    activity.app.needsRefresh = true;
                    Intent intent = new Intent();
                    intent.putExtra("velIdno", activity.vehiIdno);
                    intent.setClass(activity, VehiDetailSaveActivity.class);
                    activity.startActivityForResult(intent, 1);
                }
                break;
            default:
                activity.finish();
                // Result code 0 is Activity.RESULT_CANCELED.
                activity.setResult(0, (Intent) null);
                break;
        }
    }
}
