package net.renvonia.cmsv7.view.Mine;

import app.res.ViewIds;
import app.res.Layout2;

import android.os.Bundle;
import android.support.v4.media.StringConcat;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import setting.ShareTimeClickListener;
import app.setting.UserAgreementRunnable;

import app.http.HttpUtil;
import app.network.AsyncTaskRegistry;

import app.text.ActionTouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.BaseActivity;

/**
 * Shows the user agreement. The text is fetched over HTTP when the screen is created.
 */
public class UserAgreementActivity extends BaseActivity {

    public GViewerApp app;
	public TextView agreementText;
	public ImageView backButton;
	public LinearLayout webViewLayout;
	public WebView webView;

    /**
     * Can be called from any thread: the view work is posted to the UI thread, with code 1 passed
     * to the runnable.
     */
    public static void loadAgreement(final UserAgreementActivity activity, final String agreementUrl) {
    	activity.runOnUiThread(new UserAgreementRunnable(activity, agreementUrl, 1));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(Layout2.user_agreement);
		app = (GViewerApp)getApplication();

		backButton = (ImageView)findViewById(ViewIds.user_agreement_iv_back);
		agreementText = (TextView)findViewById(ViewIds.user_agreement_tv);
		webViewLayout = (LinearLayout)findViewById(ViewIds.webview_layout_user);
		webView = (WebView)findViewById(ViewIds.webview_user);

		backButton.setOnTouchListener(new ActionTouchListener(this,10));
		backButton.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this,14));

		// The request path is appended to app.baseUrl, so baseUrl must end where this path can
		// follow it.
		String url = StringConcat.finish(new StringBuilder(), app.baseUrl, "LoginAction_information.action?");

		HttpUtil.getWithHeaders(url, null, new ShareTimeClickListener(this));
	}

	@Override
	public final void onDestroy() {
		// Pending work registered under this activity is cancelled before the base teardown runs.
		AsyncTaskRegistry.cancel(this);
		super.onDestroy();
	}
    @Override
    public final void onResume() { 
        super.onResume();        
    }
}
