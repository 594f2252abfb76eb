package app.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Locale;

import app.http.HttpUtil;
import app.res.StringResourceIds;
import net.renvonia.cmsv7.view.Mine.SettingActivity;

/**
 * Saves one control parameter locally, then sends it to the server.
 */
public final class ControlParamSaveListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    public final ToggleButton toggle;
    public final EditText valueText;
    public final int index;
    public final EditText durationText;

    public ControlParamSaveListener(SettingActivity activity, ToggleButton toggle, EditText valueText, int index, EditText durationText) {
        this.activity = activity;
        this.toggle = toggle;
        this.valueText = valueText;
        this.index = index;
        this.durationText = durationText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean isChecked = toggle.isChecked();
        String valEdt = valueText.getText().toString();
        int valInt = 0;
        // A blank value counts as 0. The limit of 30 applies only when the toggle is on.
        if (valEdt != null && !valEdt.equals("")) {
            try {
                valInt = Integer.valueOf(valEdt);
            } catch (NumberFormatException e) {
                return;
            }
            if (isChecked && valInt > 30) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(StringResourceIds.setting_control_param_remind), Toast.LENGTH_LONG).show();
                // Returns before anything is saved or sent.
                return;
            }
        }
        // The server type is index plus 1, while the preference keys use index itself. For
        // example, index 2 with duration "10", value "5" and the toggle on sends
        // type=3&p1=10&p2=1&p3=5 and saves keys ending in 2.
        int index1 = index + 1;
        int index2 = index1 - 1;

        SharedPreferences.Editor editor = activity.prefs.edit();
        String pararmDuration = String.format(Locale.ENGLISH, "control_param_duration%d", index2);
        int durationInt;
        try {
            durationInt = Integer.parseInt(durationText.getText().toString());
        } catch (NumberFormatException e) {
            // Nothing is saved or sent without a whole-number duration.
            return;
        }
        editor.putInt(pararmDuration, durationInt);
        String pararmApproach = String.format(Locale.ENGLISH, "control_param_approach%d", index2);
        editor.putBoolean(pararmApproach, isChecked);
        // The prompt duration is saved only when the toggle is on; otherwise the earlier stored
        // value stays.
        if (isChecked) {
            String paramConctrolDuration = String.format(Locale.ENGLISH, "control_param_promptduration%d", index2);
            editor.putInt(paramConctrolDuration, valInt);
        }
        editor.commit();
        StringBuffer url = new StringBuffer();
        // The toggle state becomes p2 (1 or 0). p3 always sends the raw value text, even when the
        // toggle is off.
        if (!isChecked) {
            url.append(activity.app.baseUrl);
            url.append("StandardUserAction_setParamInfo.action?type=");
            url.append(index1);
            url.append("&p1=");
            url.append(durationText.getText().toString());
            url.append("&p2=0&p3=");
            url.append(valueText.getText().toString());
        } else {
            url.append(activity.app.baseUrl);
            url.append("StandardUserAction_setParamInfo.action?type=");
            url.append(index1);
            url.append("&p1=");
            url.append(durationText.getText().toString());
            url.append("&p2=1&p3=");
            url.append(valueText.getText().toString());
        }
        HttpUtil.getWithHeaders(url.toString(), null, new SilentErrorListener());
        activity.updateControlParam(index2);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses durationText's window token to hide the keyboard opened for that field.
        imm.hideSoftInputFromWindow(durationText.getWindowToken(), 0);
        activity.durationDialog.dismiss();
    }
}
