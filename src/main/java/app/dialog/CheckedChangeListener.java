package app.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Mine.AlarmPushActivity;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

import app.http.HttpUtil;
import app.res.StringResourceIds;
import app.setting.AlarmPushResponseListener;
import app.util.ToastUtil;
import resources.ViewIds;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	public final Object target;
	public final int kind;
	
	public CheckedChangeListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		// kind 0 is select-all for a MultiChoiceBuilder, 1 is the alarm push switch, and anything
		// else is the show-all-channels switch. target must be of the matching class.
		switch(kind) {
		case 0:
			MultiChoiceBuilder builder = (MultiChoiceBuilder)target;
			int count = builder.listView.getAdapter().getCount();
			View view;
			CheckBox checkBox;
			int i;
			if (isChecked) {
				if (count > 0) {
					i = 0;
					while(i < count) {
						// getView returns the cached row for each position, so setting its
						// checkbox changes the state that getCheckedItems later reads.
						view = builder.listView.getAdapter().getView(i, null, null);
						checkBox = (CheckBox) view.findViewById(ViewIds.chk_selectone);
						checkBox.setChecked(true);
						i++;
					}
				}
			} else {
				if (count > 0) {
					i = 0;
					while(i < count) {
						view = builder.listView.getAdapter().getView(i, null, null);
						checkBox = (CheckBox) view.findViewById(ViewIds.chk_selectone);
						checkBox.setChecked(false);
						i++;
					}
				}
			}
			break;
		case 1:
			AlarmPushActivity target = (AlarmPushActivity)this.target;
			
			SharedPreferences.Editor editor = target.prefs.edit();
			
			// The flag and the preference are saved before the request is sent, so the local
			// setting changes whatever the server replies.
			GViewerApp.alarmPushEnabled = isChecked;
			editor.putBoolean("alarm_push", isChecked);
			editor.commit();
			int pushType = target.app.pushChannelNum;
			String path = target.app.baseUrl + "LoginAction_enablePush.action?appType=2&type=2"
					+ "&language=" + target.app.getLanguage() + "&enablePush=" + (isChecked ? 1: 0) + "&pushType=" + pushType;

			// pushType picks the parameter name for pushId. 1 and 2 have their own names, and
			// every other value uses register.
			if (pushType == 1) {
				path = path + "&pushRegisterID=" + target.app.pushId;
			}
			else if (pushType == 2) {
				path = path + "&googlePushId=" + target.app.pushId;
			}
			else {
				path = path + "&register=" + target.app.pushId;
			}

			HttpUtil.getWithHeaders(path, null, new AlarmPushResponseListener(target));

			AlarmPushActivity.logger.log(Level.INFO, "PushAlarmClickListener url" + path);
			
			ToastUtil.show(StringResourceIds.alarmpush_change_tip, target);
			break;
			
		 default:
			 PreviewActivityBase target2 = (PreviewActivityBase)this.target;
			 SharedPreferences.Editor editor2 = target2.prefs.edit();
			 
			 target2.app.showAllVideoChn = isChecked;
			 editor2.putBoolean("show_all_video_chn", isChecked);
			 editor2.commit();
	         break;
		}
	}
}
