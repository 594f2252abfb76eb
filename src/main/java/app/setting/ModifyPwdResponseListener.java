/*
 * Handles the server reply to a password change for ModifyPwdActivity. When the activity is not
 * finishing and result is 0, it encrypts the new password with GViewerApp.encryptDes, stores it
 * under two preference keys and broadcasts a sign-out message. It then posts a ValueTaskRunnable
 * with the success or failure text to the UI thread. A network failure is logged and reported with
 * the failure text.
 */
package app.setting;

import android.content.Intent;
import android.content.SharedPreferences;

import app.util.LogUtil;
import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;

import java.util.Locale;

import lombok.SneakyThrows;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Mine.ModifyPwdActivity;

import org.json.JSONObject;

/**
 *  修改密码服务器响应监听器
 *
 */
public final class ModifyPwdResponseListener extends OrgJsonResponseHandler {
	
	public final ModifyPwdActivity activity;

	/**
	 * 构造参数
	 * @param base  上下文对象
	 */
	public ModifyPwdResponseListener(ModifyPwdActivity base) {
		this.activity = base;
	}

	/**
	 * 处理服务器响应
	 */
	@SneakyThrows
	@Override
	public void onJsonReceived(JSONObject json) {
		// A finishing activity gets no preference write, no broadcast and no message.
		if (!activity.isFinishing()) {
			boolean result = false;
			// @SneakyThrows lets a JSONException from a missing result key escape without a
			// declared checked exception.
			int err = json.getInt("result");
			if (err == 0) {
				SharedPreferences.Editor editor = activity.preferences.edit();
				editor.putString("password_3des", GViewerApp.encryptDes(activity.newPwd));
				// The second key is formatted with index 0, giving password_3des_more0.
				editor.putString(String.format(Locale.ENGLISH, "password_3des_more%d", 0), GViewerApp.encryptDes(activity.newPwd));
				// commit writes synchronously, so the stored password is updated before the
				// broadcast below.
				editor.commit();
				result = true;
			}
			
			// Starts from the failure text, and only a successful result switches it to the
			// success text.
			String tip = activity.self.getString(StringResourceIds.modify_pwd_fail);
			if (result) {
				// 发送消息广播，通知退出监控页面
				tip = activity.self.getString(StringResourceIds.modify_pwd_success);
				Intent pushIntent = new Intent("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7");
	            pushIntent.putExtra("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7_NAME", 5);
	            activity.self.sendBroadcast(pushIntent);
			}
			
			activity.runOnUiThread(new androidx.appcompat.widget.ValueTaskRunnable(29, activity, tip));
		}
	}

	@Override
	public void onFailure(Throwable error) {
		LogUtil.logException(error, new StringBuilder("ModifyPwdResponseListener onFailure"), ModifyPwdActivity.logger, Level.INFO);
		final String showText = activity.self.getString(StringResourceIds.modify_pwd_fail);
		activity.runOnUiThread(new androidx.appcompat.widget.ValueTaskRunnable(29, activity, showText));
	}

}
