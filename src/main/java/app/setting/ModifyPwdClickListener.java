/*
 * Handles taps on the change-password screen. Action 0 closes the screen as cancelled. Any other
 * action, when the tapped view is the save layout, validates the three password fields and sends
 * the change request, with MD5 digests of the old and new passwords as query parameters and
 * ModifyPwdResponseListener handling the reply. Checks run in a fixed order: empty fields, old
 * password against the app's stored one, new differing from old, new matching confirm, then length
 * and content rules chosen by the app's strong-password flag. The first failure shows a toast and
 * stops. The entered values are written into the activity's fields, where the response listener
 * later reads newPwd.
 */
package app.setting;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.http.HttpUtil;
import net.renvonia.common.util.MD5EncryptUtils;
import app.res.StringResourceIds;
import app.util.ToastUtil;

import java.util.regex.Pattern;

import net.renvonia.cmsv7.view.Mine.ModifyPwdActivity;

/**
 *  修改密码事件
 *
 */
public final class ModifyPwdClickListener implements View.OnClickListener {
	
	/**
	 * 0 means back or cancel, and every other value means save.
	 */
	public final int action;
	
	public final ModifyPwdActivity activity;
	
	/**
	 * 构造参数
	 * @param context   上下文
	 * @param action    动作类型: 0--返回 其他--保存
	 */
	public ModifyPwdClickListener(ModifyPwdActivity context, int action) {
		this.action = action;
		this.activity = context;
	}
	
	/**
	 *  单击事件
	 */
	@Override
	public final void onClick(View v) {
		switch (action) {
		case 0:
			activity.finish();
            activity.setResult(Activity.RESULT_CANCELED, null);
            break;
        default:
        	// A non-zero action still does nothing unless the clicked view is the save layout.
        	if (v.equals(activity.saveLayout)) {
                // 获取编辑框内容
        		activity.oldPwd = activity.oldPwdEdit.getText().toString().trim();
        		// Unlike the old and confirm fields, the new password is not trimmed. Surrounding
        		// spaces are kept, so in weak mode "abcd " fails the space check below.
        		activity.newPwd = activity.newPwdEdit.getText().toString();
        		activity.confirmPwd = activity.confirmPwdEdit.getText().toString().trim();
        		// 判断是否有空项
        		if (activity.newPwd == null || activity.oldPwd == null || activity.confirmPwd == null) {
        			Toast.makeText(activity.getApplicationContext(), 
        					activity.getString(StringResourceIds.modify_pwd_enter_pwd_no_empty), Toast.LENGTH_SHORT).show();
        			return;
        		}
        		// Emptiness is tested after trimming, so an old or confirm field holding only
        		// spaces is rejected here.
        		if (activity.newPwd.equals("") || activity.oldPwd.equals("") || activity.confirmPwd.equals("")) {
        			ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_enter_pwd_no_empty));
        			return;
        		}
        		// 检查旧密码是否正确
        		String pwd = activity.app.userPassword;
        		// The typed old password must equal app.userPassword exactly, character for
        		// character.
        		if (!activity.oldPwd.equals(pwd)) {
        			ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_enter_old_pwd_wrong));
        			return;
        		}
        		// 检查新密码和原密码是否相同
        		if (activity.oldPwd.equals(activity.newPwd)) {
        			ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_enter_new_old_pwd_unsame));
        			return;
        		}
        		// 检查新密码和确认密码是否相同
        		if (!activity.newPwd.equals(activity.confirmPwd)) {
        			ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_enter_new_confirm_pwd_unsame));
        			return;
        		}
        		
        		if(activity.app.enableStrongPassword == 1)
        		{// 强密码
        			// Strong mode allows 8 to 12 characters inclusive, so 7 or 13 characters are
        			// rejected.
        			if (activity.newPwd.length() < 8 || activity.newPwd.length() > 12) {
        				ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_strong_pwd_length));
        				return;
        			} else {
        				// 不能全部为数字
        				String regEx = "^[0-9\\-\\-]+$";
        				// Matches a password made only of digits and hyphens, such as 12345678 or
        				// 1234-5678, which is then rejected.
        				Pattern p = Pattern.compile(regEx);
        				boolean isContainNumber = activity.newPwd != null && activity.newPwd.length() > 0
        						&& p.matcher(activity.newPwd).find();
        				if (isContainNumber) {
        					ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_strong_pwd_letter_number));
        					return;
        				}
        				// 不能全部为字母
        				String regEx2 = "^[a-z|A-Z]+$";
        				// Matches a password made only of letters, such as abcdefgh. Mixed input
        				// such as abcd1234 passes both checks.
        				Pattern p2 = Pattern.compile(regEx2);
        				boolean isNoContainNumber = activity.newPwd != null && activity.newPwd.length() > 0
        						&& p2.matcher(activity.newPwd).find();
        				if (isNoContainNumber) {
        					ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_strong_pwd_letter_number));
        					return;
        				}
        			}
        		}
        		else
        		{// 弱密码
        			// Weak mode allows 4 to 16 characters inclusive.
        			if (activity.newPwd.length() < 4 || activity.newPwd.length() > 16) {
        				ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_enter_pwd_length));
        				return;
        			} else {
        				// 检查新密码中是否有特殊字符或空格
        				String regEx = "[·！…（）：“”《》？【】、；’，。、？]|\n|\r|\t"; // 中文特殊的字符
        				// Rejects any listed full-width punctuation mark, a newline, a carriage
        				// return, a tab, or an ASCII space anywhere in the new password.
        				Pattern p = Pattern.compile(regEx);
        				boolean bContainSpace = p.matcher(activity.newPwd).find() || activity.newPwd.contains(" ");	// 是否包含特殊字符或空格
        				if (bContainSpace) {
        					ToastUtil.show(activity, activity.getString(StringResourceIds.modify_pwd_enter_pwd_special_character_space));
        					return;
        				}
        			}
        		}
        		
        		// 发送请求修改密码
        		HttpUtil.getWithHeaders(activity.app.baseUrl + "LoginAction_changePasswordApp.action?"
        				+ "oldPwd=" + MD5EncryptUtils.encrypt(pwd) + "&encryptPwd=" + MD5EncryptUtils.encrypt(activity.newPwd), null, new ModifyPwdResponseListener(activity));
            }
            break;
		}
	}

}
