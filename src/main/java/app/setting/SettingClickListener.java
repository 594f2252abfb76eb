package app.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.monitor.ActionClickListener;
import app.res.R;
import app.util.ToastUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.Mine.SettingActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;

/**
 * 监听按钮事件
 *
 */
public final class SettingClickListener implements View.OnClickListener {
    /**
     * One class serves every settings row. The action code fixed at construction picks the branch,
     * and codes not listed in the switch fall to the video screen-count dialog.
     */
    private final SettingActivity activity;

    /**
     * 构造
     *
     * @param activity 设置
     * @param action   执行方式：0返回，1意见反馈提交，2意见反馈，3日志上传，4地图设备数，5无操作，
     *                 6地图类型，7隐私政策，8隐私声明，9推送方式，10控制参数，11速度单位，12版本更新，13视频模式，其他视频画面数
     */
    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private final int action;

    @Override
    public final void onClick(View v) {

        // Starts as an empty string so the update branch still has a non-null value to compare
        // when the package lookup throws.
        String version = "";
        switch (action) {
            case 0:// 返回
                // Back closes the settings screen and reports RESULT_CANCELED with no data.
                activity.finish();
                activity.setResult(Activity.RESULT_CANCELED, null);
                break;
            case 1:// 意见反馈提交
                // Title comes from the content field (inputSecond) and remark from the contact
                // field (inputFirst). Both are trimmed, so whitespace-only input counts as blank.
                String title = activity.inputSecond.getText().toString().trim();
                String remark = activity.inputFirst.getText().toString().trim();
                if (title.equals("") || remark.equals("")) {
                    ToastUtil.show(R.string.feedback_content_contact, activity);
                } else {
                    ToastUtil.show(R.string.feedback_content_contact_success, activity);
                }
                // The popup closes after either toast, so a blank submission also closes the form.
                // The popup exists here because only case 2 wires this action.
                activity.popupWindow.dismiss();
                break;
            case 2:// 意见反馈
                // While a popup reference is held, a second tap returns early instead of stacking
                // another window.
                if (activity.popupWindow != null) {
                    return;
                }

                activity.rootView = activity.getLayoutInflater().inflate(R.layout.feed_back_menu, null, false);
                activity.popupWindow =
                        new PopupWindow(activity.rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
                // ADJUST_RESIZE lets the soft keyboard shrink the full-screen popup rather than
                // cover the fields. Focusable is needed for the EditTexts to take input.
                activity.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                activity.popupWindow.setFocusable(true);
                // Clearing FLAG_ALT_FOCUSABLE_IM on the activity window lets the soft keyboard
                // attach to the popup's fields.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // These views are stored on the activity because the submit branch (action 1)
                // reads them later.
                activity.inputFirst = (EditText) activity.rootView.findViewById(R.id.feedback_contact_edit);
                activity.inputSecond = (EditText) activity.rootView.findViewById(R.id.feedback_content_edit);
                activity.confirmButton = (Button) activity.rootView.findViewById(R.id.submit_button);
                // Makes the content field multi-line, top-aligned and wrapping, so longer feedback
                // stays visible.
                activity.inputSecond.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                activity.inputSecond.setGravity(Gravity.TOP);
                activity.inputSecond.setSingleLine(false);
                activity.inputSecond.setHorizontallyScrolling(false);
                // Submit runs this same class with action 1.
                activity.confirmButton.setOnClickListener(new SettingClickListener(activity, 1));
                activity.popupWindow.setOnDismissListener(new androidx.appcompat.view.menu.PopupDismissListener(activity, 3));
                activity.popupWindow.setTouchInterceptor(new ButtonTouchListener(activity, 1));
                activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
                break;
            case 3:// 日志上传
                // Log upload is offered only while hasChanged is false; otherwise the click does
                // nothing.
                if (!activity.hasChanged) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // OK maps to SettingDialogListener code 1 and Cancel to code 0. A back-press
                    // goes to EmptyCancelListener(0).
                    builder.setTitle(activity.getString(R.string.setting_log_upload)).setOnCancelListener(new EmptyCancelListener(0))
                            .setPositiveButton(activity.getString(R.string.adapter_sure),
                                    new SettingDialogListener(activity, 1))
                            .setNegativeButton(activity.getString(R.string.cancel), new SettingDialogListener(activity, 0));
                    AlertDialog dlg = builder.create();
                    dlg.show();
                }
                break;
            case 5:
                break;
            case 6:// 地图类型
                AlertDialog.Builder mapTypeBuilder = new AlertDialog.Builder(activity);
                mapTypeBuilder.setTitle(R.string.map_type);

                // Stays 0 when no map type equals app.getState(). If several match, the last one
                // wins.
                int selectIndex = 0;
                String [] items = new String[activity.deviceList.size()];
                for (int i = 0; i < activity.deviceList.size(); i++) {
                    items[i] = activity.deviceList.get(i).getMapStr();

                    if (activity.app.getState() == activity.deviceList.get(i).getMapType()) {
                        selectIndex = i;
                    }

                }
                // Passes action (6) so the shared dialog listener can tell this dialog apart.
                mapTypeBuilder.setSingleChoiceItems(items, selectIndex, new SettingDialogListener(activity, action));
                activity.devCountDialog = mapTypeBuilder.create();
                activity.devCountDialog.show();
                break;
            case 12:// 更新
                try {
                    PackageManager pm = activity.getPackageManager();
                    // A lookup failure is swallowed and leaves version empty.
                    PackageInfo pi = pm.getPackageInfo(GViewerApp.packageName, 0);
                    version = pi.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Only an exact string match with the version token of serverVerName counts as up to date.
                if (version.equals(activity.app.serverVerName.split(" ")[0])) {
                    ToastUtil.show(R.string.setting_version_update_same, activity);
                } else {

                    // 显示发布日期
                    String text = activity.app.serverVerName;

                    StringBuffer buff = new StringBuffer();
                    // serverVerName is read as "version date" split on spaces. Token 0 is the
                    // version, token 1 the release date, and later tokens are dropped. With no
                    // space, the date line is left out.
                    String [] splits = text.split(" ");
                    buff.append(activity.getString(R.string.update_new_ver));
                    buff.append(splits[0]);
                    if (splits.length >= 2) {
                        buff.append("\r\n");
                        buff.append(activity.getString(R.string.update_date));
                        buff.append(splits[1]);
                    }

                    // 确认提示
                    String message = buff.toString();
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity).setTitle(
                            activity.getString(R.string.update_title))
                            .setMessage(message)
                            .setOnCancelListener(new EmptyCancelListener(1))
                            .setPositiveButton(activity.getString(R.string.update_update),
                                    new SettingDialogListener(activity, 3))
                            .setNegativeButton(activity.getString(R.string.update_next),
                                    new SettingDialogListener(activity, 2));
                    builder.create().show();
                }
                break;
            case 10:// 打开详细设置对话框

                // The three rows share one detail dialog; v tells which row was tapped.
                if (v.equals(activity.durationLayout) || v.equals(activity.promptDurationLayout) || v.equals(activity.approachLayout)) {
                    LayoutInflater inflater =
                            (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View voiceView = inflater.inflate(R.layout.edit_text_control_param, null);
                    AlertDialog.Builder voiceBuilder = new AlertDialog.Builder(activity);
                    voiceBuilder.setView(voiceView);

                    // The type indexes the default arrays and is appended to the preference keys.
                    // For example, type 2 reads "control_param_duration2",
                    // "control_param_approach2" and "control_param_promptduration2".
                    int controlCloseType = activity.app.controlParamType;
                    int duration = activity.prefs.getInt(String.format(Locale.ENGLISH, "control_param_duration%d", controlCloseType),
                            GViewerApp.controlParamDurationDefaults[controlCloseType]);
                    boolean autoCloseMonitor =
                            activity.prefs.getBoolean(String.format(Locale.ENGLISH, "control_param_approach%d", controlCloseType),
                                    GViewerApp.controlParamApproachDefaults[controlCloseType]);
                    int promptTime =
                            activity.prefs.getInt(String.format(Locale.ENGLISH, "control_param_promptduration%d", controlCloseType),
                                    GViewerApp.controlParamPromptDurationDefaults[controlCloseType]);

                    EditText editTextDuration = (EditText) voiceView.findViewById(R.id.editTextDuration);
                    ToggleButton toggleButtonApproach = (ToggleButton) voiceView.findViewById(R.id.toggleButtonApproach);
                    EditText editTextPromptDuration = (EditText) voiceView.findViewById(R.id.editTextPromptDuration);
                    TableRow tableRowPromptDuration = (TableRow) voiceView.findViewById(R.id.tableRowPromptDuration);

                    editTextDuration.setText(String.valueOf(duration));
                    toggleButtonApproach.setChecked(autoCloseMonitor);
                    // The toggle listener shows or hides the prompt row and gets promptTime so it
                    // can fill the field when switched on.
                    toggleButtonApproach.setOnClickListener(new ToggleRowClickListener(toggleButtonApproach, tableRowPromptDuration,
                            editTextPromptDuration, promptTime));
                    // Initial visibility follows the saved approach flag. The prompt field is
                    // filled only when its row is shown.
                    if (autoCloseMonitor) {
                        tableRowPromptDuration.setVisibility(View.VISIBLE);
                        editTextPromptDuration.setText(String.valueOf(promptTime));
                    } else {
                        tableRowPromptDuration.setVisibility(View.GONE);
                    }

                    voiceBuilder.setTitle(R.string.setting_control_param_title);
                    voiceBuilder.setPositiveButton(R.string.adapter_sure,
                            new ControlParamSaveListener(activity, toggleButtonApproach, editTextPromptDuration, controlCloseType, editTextDuration));
                    voiceBuilder.setNegativeButton(R.string.cancel, new ActionClickListener(3, activity, editTextDuration));
                    activity.durationDialog = voiceBuilder.create();
                    activity.durationDialog.show();
                }
                else if (v.equals(activity.controlParamTypeLayout)) {
                    AlertDialog.Builder voiceBuilder = new AlertDialog.Builder(activity);
                    voiceBuilder.setTitle(R.string.setting_control_param_type);

                    int controlCloseType = activity.app.controlParamType;
                    // Types above 3 fall back to the first choice.
                    if (controlCloseType > 3) {
                        controlCloseType = 0;
                    }

                    String[] voices = new String[]{
                            activity.getString(R.string.setting_control_param_type_close_video),
                            activity.getString(R.string.setting_control_param_type_close_video_no_operation),
                            activity.getString(R.string.setting_control_param_type_close_talkback_monitor)};
                    // Code 4 tells the shared dialog listener this is the close-type choice.
                    voiceBuilder.setSingleChoiceItems(voices, controlCloseType, new SettingDialogListener(activity, 4));
                    activity.closeTypeDialog = voiceBuilder.create();
                    activity.closeTypeDialog.show();
                }
                break;
            case 4:// 地图设备数

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.map_dev_count);
                String [] videoMode = {"1", "4", "8","16", "32", "48","64"};

                // Maps mapDevCount to its position in videoMode; for example, 32 gives index 4.
                // Any count not in the list selects "1".
                int index = String.format("%d", activity.app.mapDevCount).equals("1") ? 0 : (String
                        .format("%d", activity.app.mapDevCount).equals("4") ? 1 : (String
                        .format("%d", activity.app.mapDevCount).equals("8") ? 2 : (String
                        .format("%d", activity.app.mapDevCount).equals("16") ? 3
                        : (String.format("%d", activity.app.mapDevCount).equals("32") ? 4
                        : (String.format("%d", activity.app.mapDevCount).equals("48") ? 5
                        : (String.format("%d", activity.app.mapDevCount).equals("64") ? 6
                        : 0))))));
                // The listener gets the array and code 1 so it can turn the chosen position back
                // into a count.
                builder.setSingleChoiceItems(videoMode, index, new SettingDialogClickListener(activity, videoMode, 1));
                activity.videoModeDialog = builder.create();
                activity.videoModeDialog.show();
                break;
            case 13:// 视频缩放画面显示模式

                AlertDialog.Builder videoViewBuilder = new AlertDialog.Builder(activity);
                videoViewBuilder.setTitle(R.string.video_mode_count);

                // videoMode 0 selects the first item and 2 the second. Any other value, 1
                // included, selects the first.
                int videoModeIndex = activity.app.videoMode == 0 ? 0 : (activity.app.videoMode == 2 ? 1 : 0);
                videoViewBuilder.setSingleChoiceItems(new String[]{activity.getString(R.string.video_mode_fact),activity.getString(R.string.video_mode_smooth)}, videoModeIndex,
                        new SettingDialogListener(activity, 7));
                activity.videoViewDialog = videoViewBuilder.create();
                activity.videoViewDialog.show();
                break;
            case 11:// 单位设置
                AlertDialog.Builder unitBuilder = new AlertDialog.Builder(activity);
                unitBuilder.setTitle(R.string.speed_unit_title);

                // speedUnit 0 selects kilometres; any other value selects miles.
                int speedTypeIndex = activity.app.speedUnit == 0 ? 0 : 1;
                unitBuilder.setSingleChoiceItems(new String[]{activity.getString(R.string.speed_unit_km),activity.getString(R.string.speed_unit_mile)}, speedTypeIndex,
                        new SettingDialogListener(activity, 5));
                activity.speedDialog = unitBuilder.create();
                activity.speedDialog.show();
                break;

            case 7:// 隐私政策
                // WebViewActivity reads the "url" and "title" extras. Request code 10010 is what
                // onActivityResult receives.
                Intent i = new Intent();
                String pp_title = activity.getString(R.string.privacy_policy_title);
                String pp_url = "http://www.vendor.example/private.html";
                i.putExtra("url", pp_url);
                i.putExtra("title", pp_title);
                i.setClass(activity, WebViewActivity.class);
                activity.startActivityForResult(i, 10010);
                break;

            case 9:// 推送方式

                AlertDialog.Builder pushChannelBuilder = new AlertDialog.Builder(activity);
                pushChannelBuilder.setTitle(activity.getString(R.string.setting_push_channel));

                int channelIndex = activity.app.pushChannelNum;
                List<Integer> sortedSupportChannels = PushMegBase.getSupportList();
                // A stored channel that is not supported is replaced by the default channel.
                if (!sortedSupportChannels.contains(channelIndex))
                    channelIndex = PushMegBase.getPushChannelDefault();

                List<String> sortedSupportChannelsString = new ArrayList<String>();
                // Names are built in the same order as sortedSupportChannels, so a list position
                // maps to the same entry in both.
                for (Integer item : sortedSupportChannels) {
                    String name = PushMegBase.getInstance().getChannelName(item);
                    sortedSupportChannelsString.add(name);
                }

                // ActionClickListener code 2 gets the channel list to turn the chosen position
                // back into a channel value.
                pushChannelBuilder.setSingleChoiceItems(sortedSupportChannelsString.toArray(new String[0]), sortedSupportChannels.indexOf(channelIndex),
                        new ActionClickListener(2,activity,sortedSupportChannels));
                activity.pushChannelDialog = pushChannelBuilder.create();
                activity.pushChannelDialog.show();
                break;

            case 8:// 隐私声明
                Context context = activity;
                AlertDialog.Builder builder_privacy = new AlertDialog.Builder(context);
                builder_privacy.setTitle(R.string.privacy_state_title);
                String privacy_user_rights = context.getString(R.string.privacy_user_rights);        //您的权利
                String privacy_right_content = context.getString(R.string.privacy_right_content);
                String privacy_protect_principle = context.getString(R.string.privacy_protect_principle);//信息安全保护
                String privacy_principle_content = context.getString(R.string.privacy_principle_content);
                String privacy_disclaimer = context.getString(R.string.privacy_disclaimer);//免责声明
                String privacy_disclaimer_content1 = context.getString(R.string.privacy_disclaimer_content1);
                String privacy_disclaimer_content2 = context.getString(R.string.privacy_disclaimer_content2);
                String privacy_disclaimer_content3 = context.getString(R.string.privacy_disclaimer_content3);
                String privacy_contact_us = context.getString(R.string.privacy_contact_us);//我们的联系方式
                String privacy_contact_content = context.getString(R.string.privacy_contact_content);
                List<String> privacyList = new ArrayList<>();
                privacyList.add(privacy_user_rights);
                privacyList.add(privacy_right_content);
                privacyList.add(privacy_protect_principle);
                privacyList.add(privacy_principle_content);
                privacyList.add(privacy_disclaimer);
                // The three disclaimer parts are joined into one item with no separator.
                privacyList.add(privacy_disclaimer_content1 + privacy_disclaimer_content2 + privacy_disclaimer_content3);
                privacyList.add(privacy_contact_us);
                privacyList.add(privacy_contact_content);
                // With a null listener the items are display-only text.
                builder_privacy.setItems(privacyList.toArray(new String[0]),null);
                builder_privacy.create().show();
                break;

            default:// 视频画面数
                AlertDialog.Builder screenBuilder = new AlertDialog.Builder(activity);
                screenBuilder.setTitle(R.string.video_screen);
                String[] screenCounts = {"1", "2", "4", "9", "16"};
                // The count is formatted as a decimal string to match the options. For example, 9
                // gives index 3; an unmatched count selects "1".
                String screenCount = String.format("%d", Integer.valueOf(activity.app.videoViewNum));
                int screenIndex = 0;
                for (int j = 0; j < screenCounts.length; j++) {
                    if (screenCounts[j].equals(screenCount)) {
                        screenIndex = j;
                        break;
                    }
                }
                // Code 0 tells SettingDialogClickListener the values are screen counts.
                screenBuilder.setSingleChoiceItems(screenCounts, screenIndex, new SettingDialogClickListener(activity, screenCounts, 0));
                activity.pushChannelDialog = screenBuilder.create();
                activity.pushChannelDialog.show();
                // The toast appears together with the dialog.
                ToastUtil.show(R.string.setting_preview_num, activity);
                break;
        }
    }
}
