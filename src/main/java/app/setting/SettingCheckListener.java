package app.setting;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.chat.AiAssistantManager;
import app.res.R;
import app.util.ToastUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.Mine.SettingActivity;

/**
 * 监听开关事件
 *
 */
public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Each instance is bound to one editType. Every branch copies the switch state into the app
	 * field and into prefs.
	 */
	private final SettingActivity activity;

	/**
	 * 构造
	 *
	 * @param activity 设置
	 * @param editType	编辑类型：0隐藏AI小助手，1音频l6k，2自动登录，3自定义地图，4实时窗口强制上体显示
	 *                 5平台地图，6缩略放大显示，7定制模式，8报警通知推送，其他轨迹播放左侧显示实时画面
	 */
	public SettingCheckListener(SettingActivity activity, int editType) {
		this.editType = editType;
		this.activity = activity;
	}

	private final int editType;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {

		switch (editType) {
			case 0:// 隐藏AI小助手
				SharedPreferences.Editor hideAiEditor = activity.prefs.edit();
				activity.app.hideAiAssistant = isChecked;
				hideAiEditor.putBoolean("hide_ai_assistant", isChecked);
				// commit() writes synchronously, so the preference is stored before the assistant
				// is shown or hidden.
				hideAiEditor.commit();
				if (isChecked) {
					AiAssistantManager.getInstance().hide();
				} else {
					AiAssistantManager.getInstance().show();
				}
				break;
			case 1:// 音频l6k
				SharedPreferences.Editor audioEditor = activity.prefs.edit();
				activity.app.audioSamples16k = isChecked;
				audioEditor.putBoolean("audio_l6k", isChecked);
				audioEditor.commit();
				break;

		case 2:// 自动登录
			SharedPreferences.Editor autoLoginEditor = activity.prefs.edit();
			activity.app.autoLogin = isChecked;
			autoLoginEditor.putBoolean("auto_login", isChecked);
			autoLoginEditor.commit();
			break;
		case 3:// 自定义地图

			SharedPreferences.Editor thirdMapEditor = activity.prefs.edit();

			activity.app.customMap = isChecked;
			thirdMapEditor.putBoolean("cus_map", isChecked);// 自定义地图
			thirdMapEditor.commit();
			ToastUtil.show(R.string.cus_map_change_tip, activity);
			break;
		case 4:// 强制场景上体显示
			SharedPreferences.Editor orientationEditor = activity.prefs.edit();
			activity.app.hideTopArea = isChecked;
			orientationEditor.putBoolean("hide_top_area", isChecked);
			orientationEditor.commit();

			ToastUtil.show(R.string.setting_prompt, activity);
			break;
		case 5:// 平台地图
			SharedPreferences.Editor mapEditor = activity.prefs.edit();

			activity.app.mapServer = isChecked;// 地图服务器
			mapEditor.putBoolean("map_server", isChecked);
			mapEditor.commit();
			ToastUtil.show(R.string.map_change_tip, activity);

			break;
		case 6:// 标准和缩略
			SharedPreferences.Editor abbrEditor = activity.prefs.edit();
			activity.app.openAbbr = isChecked;
			abbrEditor.putBoolean("open_abbr", isChecked);
			abbrEditor.commit();

			ToastUtil.show(R.string.setting_prompt, activity);
			break;
		case 7:// 定制模式

			SharedPreferences.Editor customizeEditor = activity.prefs.edit();
			activity.app.priCustomize = isChecked;
			customizeEditor.putBoolean("pri_customize", isChecked);
			customizeEditor.commit();

			break;
		case 8:// 报警通知

			// Acts only when the event comes from pushAlarmToggle; other buttons using this type
			// are ignored.
			if (buttonView.equals(activity.pushAlarmToggle)) {
				SharedPreferences.Editor pushAlarmEditor = activity.prefs.edit();
				// alarmPush is a static field on GViewerApp, not on the app instance.
				GViewerApp.alarmPushEnabled = isChecked;
				pushAlarmEditor.putBoolean("alarm_push", isChecked);
				pushAlarmEditor.commit();

				// Switching off stops alarm push, but only when a push instance exists. Switching
				// on only saves the flag.
				if (! isChecked) {
					if (PushMegBase.getInstance() != null) {
						PushMegBase.getInstance().stopPushAlarm();
					}
				}
				ToastUtil.show(R.string.alarmpush_change_tip, activity);
			}
			break;
			default:// 轨迹播放左侧显示实时画面

				SharedPreferences.Editor trackEditor = activity.prefs.edit();
				activity.app.trackPlaySummaryGraph = isChecked;
				trackEditor.putBoolean("track_play_graph", isChecked);
				trackEditor.commit();

				ToastUtil.show(R.string.change_tip, activity);
				break;
		}
	}

}
