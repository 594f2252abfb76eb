/*
 * Shows a web page from the launch intent's url in a WebView, with an optional title and a header
 * that can be hidden. onCreate configures the WebView, exposes a push-alarm JavaScript bridge and
 * registers a receiver for a session-reload broadcast, which onDestroy unregisters. The back key
 * walks back through the page history before leaving, and records the popupKeyBack option on the
 * application whenever it handles the key.
 */
package net.renvonia.cmsv7.view.MyWeb;

import app.res.Layout2;
import app.res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;
import androidx.appcompat.app.ScreenBroadcastReceiver;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.alarm.MyPushAlarmJavascriptInterface;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.webmap.MapWebViewClient;
import app.webmap.MapChromeClient;

public class WebViewActivity extends BaseActivity {
    public WebView webView;
    public GViewerApp app;
    public TextView titleText;
    public ImageView backImage;
    /**
     * Launch option, default true, copied to the application's popupKeyBack when back is pressed.
     */
    public boolean popupKeyBack = true;
    public WebViewActivity activity;
    public ScreenBroadcastReceiver jsessionReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(Layout2.webview);
        app = (GViewerApp) getApplication();

        this.activity = this;
        webView = (WebView) findViewById(ViewIds.webview);
        titleText = (TextView) findViewById(ViewIds.webview_title);
        LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.webview_layout_web);

        // JavaScript, DOM storage and database storage are on, mixed content is allowed and
        // caching is off.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // These repeat earlier settings through getSettings. The second zoom call takes effect, so
        // built-in zoom controls end up off.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(false);

        webView.setWebChromeClient(new MapChromeClient(this, 1));

        Intent intent = getIntent();
        popupKeyBack = intent.getBooleanExtra("isPopupKeyBack", true);
        String title = intent.getStringExtra("title");
        if (title != null) {
            titleText.setText(title);
        }

        // The page is loaded from whatever url the launching intent carries.
        String url = intent.getStringExtra("url");
        webView.loadUrl(url);
        MapWebViewClient mapWebViewClient = new MapWebViewClient(this, 3);
        webView.setWebViewClient(mapWebViewClient);


        backImage = (ImageView) findViewById(ViewIds.webview_back);
        backImage.setOnTouchListener(new ActionTouchListener(this, 27));
        backImage.setOnClickListener(new ScreenClickListener(this, 22));

        boolean hideTitle = intent.getBooleanExtra("hideTitle", false);
        if (hideTitle) {
            RelativeLayout top = (RelativeLayout) findViewById(ViewIds.webview_layout_top);
            top.setVisibility(View.GONE);
        }

        // Keep the web view at least 1280 px tall on short screens.
        if (GViewerApp.fitWebHeight) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dm.heightPixels < 1280) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                linearParams.height = 1280;
                webView.setLayoutParams(linearParams);
            }
        }

        // Page scripts reach this bridge under the name returned by getInterface.
        MyPushAlarmJavascriptInterface mpai = new MyPushAlarmJavascriptInterface(this);
        webView.addJavascriptInterface(mpai, mpai.getInterface());

        // The null check keeps one registration per instance, matching the single unregister in
        // onDestroy.
        if (jsessionReceiver == null) {
            jsessionReceiver = new ScreenBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_JSESSIONID_RELOAD");
            activity.registerReceiver(jsessionReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (jsessionReceiver != null) {
            activity.unregisterReceiver(jsessionReceiver);
            jsessionReceiver = null;
        }
    }

    /**
     * A back press while the application's ready flag is false only sets the flag and falls
     * through to the default handling, without stepping back in page history. Once ready, back
     * steps through the page history while there is any and is consumed. With no history left, it
     * falls through.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!app.ready) {
                app.ready = true;
                app.popupKeyBack = popupKeyBack;        //准备关闭Activity
                return super.onKeyDown(keyCode, event);
            }
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                app.popupKeyBack = popupKeyBack;    //在webViewActivity中接受返回事件
                return true;    //点击返回，不退出应用
            }
        }
        return super.onKeyDown(keyCode, event);    //不走此方法，退出应用
    }
}
