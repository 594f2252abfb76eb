package net.renvonia.cmsv7.view.Mine;

import app.res.Layout2;
import app.res.StringResourceIds;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.UiTaskRunnable;
import androidx.appcompat.app.ScreenClickListener;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.setting.PriStatementResponseListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.http.HttpUtil;

import app.network.AsyncTaskRegistry;

import app.util.TimeUtils;

import app.res.ViewIds;

/**
 * Privacy statement screen. It shows server-supplied text when "pri_remind" is set and the bundled
 * text otherwise.
 */
public class PriStatementActivity extends BaseActivity {

    public static final Logger logger = LoggerFactory.getLogger();

    public ImageView backButton;
    public ImageView logoImage;
    public WebView webView;
    public LinearLayout webLayout;
    public TextView contentText;
    public String content;
    public GViewerApp app;
    public SharedPreferences preferences;


    /**
     * text must not be null, or isEmpty throws. An empty string falls back to the bundled
     * pri_statement_content.
     */
    public final void setContent (String text)
    {
        if (text.isEmpty())
            content = getString(StringResourceIds.pri_statement_content);
        else
            content = text;

        // runOnUiThread posts the work when called off the UI thread and runs it at once on the UI
        // thread, so callers on any thread can use this method.
        runOnUiThread(new UiTaskRunnable(this, 27));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.pri_statement);
        app = (GViewerApp) getApplication();
        Logger appLogger = GViewerApp.logger;
        preferences = getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

        backButton = (ImageView) findViewById(ViewIds.pri_statement_iv_back);
        logoImage = (ImageView) findViewById(ViewIds.pri_statement_img_logo);
        contentText = (TextView) findViewById(ViewIds.pri_statement_tv);
        webLayout = (LinearLayout) findViewById(ViewIds.webview_layout_pri);
        webView = (WebView) findViewById(ViewIds.webview_pri);

        backButton.setOnTouchListener(new ActionTouchListener(this, 9));

        backButton.setOnClickListener(new ScreenClickListener(this, 13));

        // The default comes from GViewerApp.defaultPriRemind when the key was never saved.
        if (preferences
                .getBoolean("pri_remind", GViewerApp.defaultPrivacyRemind)) {
            Bitmap bitmap = TimeUtils.decodeBitmap(app.getPhotoPath());
            if (bitmap != null)
                logoImage.setImageBitmap(bitmap);

            String pstrSubUrl = "LoginAction_information.action?";
            // baseUrl is concatenated directly, so it must already end with a path separator. The
            // query after "?" is left empty here.
            String pstrUrl = app.baseUrl + pstrSubUrl;
            HttpUtil.getWithHeaders(pstrUrl,
                    null,
                    new PriStatementResponseListener (this));
            logger.log(Level.INFO, "postPrivacyData url:" + pstrUrl);
        }
        else
            setContent ("");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Work registered against this activity is cancelled once the screen is destroyed.
        AsyncTaskRegistry.cancel(this);
    }
}
