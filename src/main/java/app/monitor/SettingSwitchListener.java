/*
 * Routes a checked-state change by the kind given at construction: kind 3 stores the
 * show-all-vehicles flag in the shared app state and in preferences, then shows a settings prompt,
 * while every other kind passes the change to MonitorFragment.onToggleChanged.
 */
package app.monitor;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.app.GViewerApp;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final MonitorFragment fragment;

    public SettingSwitchListener(MonitorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final MonitorFragment f;
        f = this.fragment;
        // Kinds 0, 1, 2 and any unlisted value all reach the same onToggleChanged call, so only
        // kind 3 has its own handling.
        switch (this.kind) {
            case 0: {
                MonitorFragment.onToggleChanged(f, buttonView, isChecked);
                return;
            }
            case 1: {
                MonitorFragment.onToggleChanged(f, buttonView, isChecked);
                return;
            }
            case 2: {
                MonitorFragment.onToggleChanged(f, buttonView, isChecked);
                return;
            }
            case 3: {
                GViewerApp app = f.appState;
                // Returning when the flag already matches skips the preference write and the
                // toast, so setting a switch to its current value shows no prompt.
                if (app.showAllVehicle == isChecked) return;
                app.showAllVehicle = isChecked;
                SharedPreferences.Editor edit = f.prefs.edit();
                edit.putBoolean("show_all_vehicle", isChecked);
                // commit writes synchronously, so show_all_vehicle is stored before the prompt
                // appears.
                edit.commit();
                ToastUtil.show(f.getActivity(), f.hostActivity.getString(StringResourceIds.setting_prompt));
                return;
            }
            default: {
                MonitorFragment.onToggleChanged(f, buttonView, isChecked);
            }
        }
    }
}
