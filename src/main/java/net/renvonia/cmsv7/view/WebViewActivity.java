/*
 * Shows a web page in a WebView whose URL, title, title-bar visibility and back-key behaviour come
 * from the launching Intent's extras. onCreate configures the WebView, attaches the chrome, page
 * and JavaScript-interface helpers, wires the back button, and may stretch the view on short
 * screens. onKeyDown then decides whether the back key walks the page history or goes to default
 * handling, writing popupKeyBack into the application object each time it handles a back press.
 */
package net.renvonia.cmsv7.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import f5.ChromeClient;
import f5.WebPageClient;

import l5.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.jiGuang.MyPushAlarmJavascriptInterface;

import y1.IdRes;
import y1.LayoutRes;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class WebViewActivity extends Activity {

    // Copied from the "isPopupKeyBack" extra (default true) and written to app.f on each back-key
    // press that onKeyDown handles.
    public boolean popupKeyBack = true;

    // Cast from getApplication(), so the application class must be GViewerApp or onCreate throws a
    // ClassCastException; onKeyDown reads and writes its g and f fields.
    public GViewerApp app;
    public WebView webView;
    public ImageView backButton;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.webview);

        app = (GViewerApp) this.getApplication();

        webView = (WebView) findViewById(IdRes.webview);
        titleView = (TextView) findViewById(IdRes.webview_title);
        LinearLayout webLayout = (LinearLayout) findViewById(IdRes.webview_layout_web);

        // wSet and getSettings() return the same settings object, so the calls below mix both
        // forms; where a setting is written twice the later call is the one that stays.
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);// 打开js支持
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
        webView.getSettings().setSupportZoom(true);// 支持缩放
        webView.getSettings().setBuiltInZoomControls(true);// 设置内置的缩放控件
        // 支持js打开新的窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        wSet.setDomStorageEnabled(true);
        wSet.setDatabaseEnabled(true);

        // 允许混合内容(https页面中加载http资源)
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        // Overrides the true set above, so the built-in zoom controls end up disabled.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebChromeClient(new ChromeClient(this, 1));

        Intent intent = this.getIntent();
        // An absent "isPopupKeyBack" extra keeps the default true.
        popupKeyBack = intent.getBooleanExtra("isPopupKeyBack", true);
        final String title = intent.getStringExtra("title");
        // A missing title leaves whatever text the layout gives the title view.
        if (title != null) {
            titleView.setText(title);
        }
        String url = intent.getStringExtra("url");
        webView.loadUrl(url);

        webView.setWebViewClient(new WebPageClient(this, 3));
        /*Set APP Alarm Javascript interface*/
        MyPushAlarmJavascriptInterface myjJavascriptInterface = new MyPushAlarmJavascriptInterface(this);
        // The object is registered under the name it reports from getInterface(), so page scripts
        // reach it as a global of that name.
        webView.addJavascriptInterface(myjJavascriptInterface, myjJavascriptInterface.getInterface());

        backButton = (ImageView) findViewById(IdRes.webview_back);
        View.OnTouchListener touchListener = new TouchListener(this, 5);
        backButton.setOnTouchListener(touchListener);
        backButton.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 26));

        boolean hideTitle = intent.getBooleanExtra("hideTitle", false);
        if (hideTitle) {
            RelativeLayout topLayout = (RelativeLayout) findViewById(IdRes.webview_layout_top);
            topLayout.setVisibility(View.GONE);
        }

        // 屏幕高度不足1280时强制拉高WebView
        if (GViewerApp.r3) {
            // 获得屏幕的宽和高
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: a display 1184 px high is below 1280, so the WebView's layout height
            // becomes 1280 px and it extends past the screen; at 1280 px or more the layout height
            // is kept. The cast below needs the WebView's parent to be a LinearLayout.
            if (dm.heightPixels < 1280) {
                // 改变参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                params.height = 1280; // 控件的高强制设成1280
                webView.setLayoutParams(params);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key down event is handled here. While app.g is false, the first press sets
        // it true and goes to default handling even if the page has history. After that, a press
        // with history goes back one page and is consumed, and a press without history reaches
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!app.g) {
                app.g = true;
                app.f = popupKeyBack;
                return super.onKeyDown(keyCode, event);
            }
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                app.f = popupKeyBack;
                return true;
            }
        }
        // Other keys, key-up events and back presses with no page history take the Activity's
        // default path.
        return super.onKeyDown(keyCode, event);
    }


}
