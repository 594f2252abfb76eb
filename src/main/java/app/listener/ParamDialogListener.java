package app.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import app.http.HttpUtil;
import app.res.StringResourceIds;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

// 扩展控制参数设置对话框的确认按钮监听器
public final class ParamDialogListener implements DialogInterface.OnClickListener {
    public final PreviewActivityBase previewActivity;
    public final EditText durationInput0;
    public final EditText durationInput2;

    public ParamDialogListener(PreviewActivityBase activity, EditText input1, EditText input2) {
        this.previewActivity = activity;
        this.durationInput0 = input1;
        this.durationInput2 = input2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int duration0 = 0;
        int duration2 = 0;

        // 解析第1个参数输入框
        String text1 = durationInput0.getText().toString();
        // An empty field keeps its value at 0 instead of being rejected.
        if (text1 != null && !text1.equals("")) {
            // Six characters at most keeps a digit string within int range, such as 999999.
            // Returning here leaves the dialog open and saves nothing.
            if (text1.length() > 6) {
                Toast.makeText(previewActivity.getActivity().getApplicationContext(),
                    previewActivity.getString(StringResourceIds.param_setting_more), Toast.LENGTH_LONG).show();
                return;
            }
            duration0 = Integer.valueOf(text1);
        }

        // 解析第2个参数输入框
        String text2 = durationInput2.getText().toString();
        if (text2 != null && !text2.equals("")) {
            // Both fields are checked before anything is written, so a rejected second field
            // leaves the first one unsaved too.
            if (text2.length() > 6) {
                Toast.makeText(previewActivity.getActivity().getApplicationContext(),
                    previewActivity.getString(StringResourceIds.param_setting_more), Toast.LENGTH_LONG).show();
                return;
            }
            duration2 = Integer.valueOf(text2);
        }

        // 保存到PreviewActivityBase的controlDurations数组
        previewActivity.controlDurations[0] = duration0;
        previewActivity.controlDurations[2] = duration2;

        // 持久化到SharedPreferences
        SharedPreferences.Editor editor = previewActivity.prefs.edit();
        // Locale.ENGLISH keeps the index digit ASCII, giving keys such as control_param_duration0.
        editor.putInt(String.format(Locale.ENGLISH, "control_param_duration%d", 0), duration0);
        editor.putInt(String.format(Locale.ENGLISH, "control_param_duration%d", 2), duration2);
        editor.commit();

        // 发送设备参数设置HTTP请求
        for (int i = 0; i < 2; i++) {
            int type;
            int p1;
            // Slot 0 is sent as type 1 and slot 2 as type 3; p2 and p3 are always 0.
            if (i == 0) {
                type = 1;
                p1 = duration0;
            } else {
                type = 3;
                p1 = duration2;
            }

            String paramParams = "type=" + String.valueOf(type) + "&p1=" + String.valueOf(p1) + "&p2=0&p3=0";
            HttpUtil.getWithHeaders(previewActivity.app.baseUrl + "StandardUserAction_setParamInfo.action?" + paramParams,
                null, new EmptyJsonCallback());
        }

        // 更新控制时长并关闭对话框
        previewActivity.videoGroup.setDeviceParams(previewActivity.vehicleInfo,
            previewActivity.controlDurations[0], 0);

        InputMethodManager imm = (InputMethodManager) previewActivity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the dialog is dismissed, while the input is still attached
        // to a window.
        imm.hideSoftInputFromWindow(durationInput0.getWindowToken(), 0);

        previewActivity.paramDialog.dismiss();
        previewActivity.popupWindow.dismiss();
    }
}
