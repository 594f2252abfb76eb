package app.listener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import app.util.ToastUtil;
import app.res.StringResourceIds;

// CompoundButton开关切换监听器
// 通过type字段区分：3=显示全部车辆，其他值委派给MonitorActivityBase.onToggleChanged
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MonitorActivityBase monitorActivity;
    /**
     * The type is fixed at construction, so one instance serves a single toggle.
     */
    public final int type;

    public CheckedChangeListener(MonitorActivityBase activity, int type) {
        this.type = type;
        this.monitorActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (type) {
            case 0: // 委派给MonitorActivityBase.onToggleChanged
                this.monitorActivity.onToggleChanged(button, isChecked);
                break;
            case 1: // 委派给MonitorActivityBase.onToggleChanged
                this.monitorActivity.onToggleChanged(button, isChecked);
                break;
            case 2: // 委派给MonitorActivityBase.onToggleChanged
                this.monitorActivity.onToggleChanged(button, isChecked);
                break;
            case 3: { // 显示全部车辆开关
                GViewerApp app = this.monitorActivity.app;
                // Comparing with the in-memory flag means the preference write and the prompt
                // happen only on an actual change. Repeated callbacks with the same state do
                // nothing.
                if (app.showAllVehicle != isChecked) {
                    app.showAllVehicle = isChecked;
                    // The app field is updated first, then persisted; commit writes synchronously
                    // on the calling thread.
                    SharedPreferences.Editor editor = this.monitorActivity.preferences.edit();
                    editor.putBoolean("show_all_vehicle", isChecked);
                    editor.commit();
                    ToastUtil.show(this.monitorActivity,
                        this.monitorActivity.context.getString(StringResourceIds.setting_prompt));
                }
                break;
            }
            default: // 默认 → 委派给MonitorActivityBase.onToggleChanged
                this.monitorActivity.onToggleChanged(button, isChecked);
                break;
        }
    }
}
