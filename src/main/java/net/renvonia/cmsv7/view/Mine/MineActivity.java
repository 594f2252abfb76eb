package net.renvonia.cmsv7.view.Mine;

import app.res.Layout2;
import app.res.ViewIds;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.setting.MineClickListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.BaseActivity;

import app.util.TimeUtils;

/**
 * Account hub screen. It wires each settings row to a click listener and hides rows by mode,
 * permission and account state.
 */
public class MineActivity extends BaseActivity {

	public static final Logger logger = LoggerFactory.getLogger();

	public LinearLayout logoutLayout;
	public LinearLayout logoutExLayout;
	public LinearLayout systemSetLayout;
	public LinearLayout alarmPushLayout;
	public LinearLayout myInfoLayout;
	public LinearLayout modifyPwdLayout;
	public LinearLayout priStatementLayout;
	public LinearLayout userAgreementLayout;
	public LinearLayout dueReminderLayout;
	public ImageView logoImage;

	public GViewerApp app;
	public SharedPreferences preferences;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout2.mine);
		app = (GViewerApp) getApplication();
		Logger logger = GViewerApp.logger;
		preferences = getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

		logoutLayout = (LinearLayout) findViewById (ViewIds.layout_logout);
		logoutExLayout = (LinearLayout) findViewById (ViewIds.layout_logoutEx);
		systemSetLayout = (LinearLayout) findViewById (ViewIds.setting_layout_system_set);
		alarmPushLayout = (LinearLayout) findViewById (ViewIds.setting_layout_alarmpush);
		logoImage = (ImageView) findViewById (ViewIds.lyMine_imgLogo);
		myInfoLayout = (LinearLayout) findViewById (ViewIds.setting_layout_myinfo);
		priStatementLayout = (LinearLayout) findViewById (ViewIds.setting_layout_pri_statement);
		userAgreementLayout = (LinearLayout) findViewById (ViewIds.setting_layout_user_agreement);

		// Demo and guest mode hide both the privacy statement and the user agreement. Otherwise
		// hideAgreement hides only the agreement row.
		if ((GViewerApp.isDemoMode) || (GViewerApp.isGuestMode))
		{
			priStatementLayout.setVisibility(View.GONE);
			userAgreementLayout.setVisibility(View.GONE);
		}
		else if (GViewerApp.hideUserAgreement)
			userAgreementLayout.setVisibility(View.GONE);

		modifyPwdLayout = (LinearLayout) findViewById (ViewIds.setting_layout_modify_pwd);
		dueReminderLayout = (LinearLayout) findViewById (ViewIds.setting_layout_due_reminder);

		// The two logout rows get separate listener instances with indices 0 and 1. The remaining
		// rows share one instance built without an index.
		logoutLayout.setOnClickListener(new MineClickListener (this, 0));
		logoutExLayout.setOnClickListener(new MineClickListener (this, 1));

		TextView accountText = (TextView) findViewById (ViewIds.tv_setting_account);
		accountText.setText(app.userAccount);
		MineClickListener clickListener = new MineClickListener (this);
		systemSetLayout.setOnClickListener(clickListener);
		myInfoLayout.setOnClickListener(clickListener);
		priStatementLayout.setOnClickListener(clickListener);
		userAgreementLayout.setOnClickListener(clickListener);
		alarmPushLayout.setOnClickListener(clickListener);
		modifyPwdLayout.setOnClickListener(clickListener);
		dueReminderLayout.setOnClickListener(clickListener);

		// Visibility is set in both branches. Guest mode alone does not hide this row; only a
		// missing "310" type or demo mode does.
		if ((app.isAllowedType ("310")) && (!GViewerApp.isDemoMode))
			dueReminderLayout.setVisibility(View.VISIBLE);
		else
			dueReminderLayout.setVisibility(View.GONE);

		// stateCode 1 hides the password row. ModifyPwdActivity applies the same condition and
		// blocks editing.
		if (app.stateCode == 1)
			modifyPwdLayout.setVisibility(View.GONE);

		// A null bitmap leaves the logo from the layout in place.
		Bitmap bitmap = TimeUtils.decodeBitmap(app.getPhotoPath());
		if (bitmap != null)
			logoImage.setImageBitmap(bitmap);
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
