package net.renvonia.cmsv7.view.Mine;

import app.res.Layout2;
import app.res.ViewIds;
import app.res.StringResourceIds;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.setting.ModifyPwdClickListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.util.ToastUtil;

/**
 * Password change form. Edits and the save action are enabled only when stateCode is not 1.
 */
public class ModifyPwdActivity extends BaseActivity {

	public static final Logger logger = LoggerFactory.getLogger();

	public ImageView backButton;

	public EditText oldPwdEdit;
	public EditText newPwdEdit;
	public EditText confirmPwdEdit;

	public String oldPwd;
	public String newPwd;
	public String confirmPwd;
	public GViewerApp app;
	public ModifyPwdActivity self;
	public SharedPreferences preferences;
	public RelativeLayout saveLayout;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout2.modify_pwd);
		app = (GViewerApp) getApplication();
		self = this;
		Logger logger = GViewerApp.logger;
		preferences = getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);
		backButton = (ImageView) findViewById(ViewIds.modify_pwd_iv_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnTouchListener(new ActionTouchListener(this, 8));

		oldPwdEdit = (EditText) findViewById(ViewIds.modify_edittext_pwd_old);
		newPwdEdit = (EditText) findViewById(ViewIds.modify_edittext_pwd_new);
		confirmPwdEdit = (EditText) findViewById(ViewIds.modify_edittext_pwd_confirm);
		saveLayout = (RelativeLayout) findViewById(ViewIds.lyModifyPwd_lySave);

		// The back listener is attached in both branches, so leaving the screen works even when
		// changes are blocked.
		backButton.setOnClickListener(new ModifyPwdClickListener ( this, 0 ));

		// With stateCode 1, the fields cannot take focus and the save area gets no listener, so
		// taps on it do nothing. The toast explains why. MineActivity hides the entry row under
		// the same condition.
		if (app.stateCode == 1)
		{
			oldPwdEdit.setFocusable(false);
			newPwdEdit.setFocusable(false);
			confirmPwdEdit.setFocusable(false);
			ToastUtil.show(this, getString(StringResourceIds.modify_pwd_enter_pwd_forbid));
		}
		else
			saveLayout.setOnClickListener(new ModifyPwdClickListener ( this, 1 ));
	}


	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
