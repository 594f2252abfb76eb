package net.renvonia.cmsv7.view;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenClickListener;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import handler.TouchListener;

import http.HttpUtil;

import manage.ActivityCollector;

import net.renvonia.cmsv7.app.GViewerApp;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import text.TextFormat;

import tools.DateUtils;

import ui.HideControlsRunnable;
import ui.PrivacyDataCallback;

/**
 * Shows the privacy statement, using text fetched from the server or the built-in string resource.
 */
public class PriStatementActivity extends AppCompatActivity
{

    public static final Logger logger;

    public ImageView backButton;

    public ImageView logoView;

    public TextView contentView;

    public LinearLayout webLayout;

    public WebView webView;

    public String content;

    public GViewerApp app;

    public SharedPreferences prefs;

    static
    {
        logger = LoggerFactory.getLogger();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(LayoutRes.pri_statement);
        this.app = (GViewerApp) this.getApplication();
        Logger appLogger = GViewerApp.logger;
        // The same preferences file name is also opened by SelectComListActivity.
        this.prefs = this.getSharedPreferences("com.babelstart.cmsv7", 0);
        this.backButton = (ImageView) this.findViewById(IdRes.pri_statement_iv_back);
        this.logoView = (ImageView) this.findViewById(IdRes.pri_statement_img_logo);
        this.contentView = (TextView) this.findViewById(IdRes.pri_statement_tv);
        this.webLayout = (LinearLayout) this.findViewById(IdRes.webview_layout_pri);
        this.webView = (WebView) this.findViewById(IdRes.webview_pri);
        this.backButton.setOnTouchListener(new TouchListener(this, 21));
        this.backButton.setOnClickListener(new ScreenClickListener(this, 19));
        Bitmap logo;
        // When pri_remind is set (its default is GViewerApp.defaultPriRemind), the logo is shown
        // and the text is requested from the server. Otherwise the built-in text is used right
        // away.
        if (this.prefs.getBoolean("pri_remind", GViewerApp.defaultPriRemind))
        {
            logo = DateUtils.decodeBitmap(this.app.getLogoPath());
            // If the logo cannot be decoded, the view keeps whatever image the layout gave it.
            if (logo != null)
            {
                this.logoView.setImageBitmap(logo);
            }

            // The URL is serverUrl followed by "LoginAction_information.action?".
            final String url = TextFormat.build(new StringBuilder(), this.app.serverUrl, "LoginAction_information.action?");
            // The request is posted with no parameters, and its result goes to
            // PrivacyDataCallback.
            HttpUtil.post(url, null, new PrivacyDataCallback(this));
            Level level = Level.INFO;
            String message = TextFormat.concat("postPrivacyData url:", url);
            logger.log(level, message);
        } else
        {
            this.setContent("");
        }

    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The activity is removed from ActivityCollector only after the base class has been
        // destroyed.
        ActivityCollector.remove(this);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    /**
     * text must not be null because isEmpty is called on it. An empty string selects the built-in
     * statement.
     */
    public final void setContent(String text)
    {
        if (text.isEmpty())
        {
            String defaultContent = this.getString(StringRes.pri_statement_content);
            this.content = defaultContent;
        } else
        {
            this.content = text;
        }

        // The view update is posted with runOnUiThread, so this method can be called from any
        // thread.
        runOnUiThread(new HideControlsRunnable(this, 3));
    }
}
