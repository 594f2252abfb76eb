/*
 * Hosts a web page as WebViewActivity does, but adds a JsBridge JavaScript interface and a result
 * list shared with the application object. onCreate reads the url, title, webId, webType,
 * hideTitle and isPopupKeyBack extras and points app.x1 at resultList. When an activity returns
 * for request 2002 with RESULT_OK, onActivityResult joins that list and passes it to the page's
 * handleAppCallResult function. onDestroy empties the list, and onKeyDown applies the same
 * back-key history rules as WebViewActivity.
 */
package net.renvonia.cmsv7.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import f5.JsBridge;
import f5.WebPageClient;

import java.util.ArrayList;

import k4.ListUtils;

import l5.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;

import y1.IdRes;
import y1.LayoutRes;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class WebViewActivityEx extends Activity {

    public boolean popupKeyBack = true;

    public GViewerApp app;
    public WebView webView;
    public ImageView backButton;
    public TextView titleView;
    public int webId;
    public int webType;

    // Read and joined by onActivityResult; it is cleared, not replaced, in onDestroy.
    public final ArrayList resultList = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.webview_ex);

        app = (GViewerApp) this.getApplication();
        // Assigns the reference, so app.x1 and resultList are the same list and entries added
        // through app.x1 are the ones sent to the page.
        app.x1 = resultList;

        webView = (WebView) findViewById(IdRes.webview_ex);
        titleView = (TextView) findViewById(IdRes.webview_ex_title);
        LinearLayout webLayout = (LinearLayout) findViewById(IdRes.webview_ex_layout_web);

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
        webView.getSettings().setBuiltInZoomControls(false);
        // A plain WebChromeClient here, unlike the ChromeClient used by WebViewActivity.
        webView.setWebChromeClient(new WebChromeClient());

        Intent intent = this.getIntent();
        popupKeyBack = intent.getBooleanExtra("isPopupKeyBack", true);
        final String title = intent.getStringExtra("title");
        // webId defaults to 1 and webType to 0 when the extras are absent; in this class both are
        // only stored in public fields.
        webId = intent.getIntExtra("webId", 1);
        webType = intent.getIntExtra("webType", 0);
        if (title != null) {
            titleView.setText(title);
        }
        String url = intent.getStringExtra("url");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebPageClient(this, 4));

        backButton = (ImageView) findViewById(IdRes.webview_ex_back);
        View.OnTouchListener touchListener = new TouchListener(this, 6);
        backButton.setOnTouchListener(touchListener);
        backButton.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 27));

        boolean hideTitle = intent.getBooleanExtra("hideTitle", false);
        if (hideTitle) {
            RelativeLayout topLayout = (RelativeLayout) findViewById(IdRes.webview_ex_layout_top);
            topLayout.setVisibility(View.GONE);
        }
        // 增加JS接口
        JsBridge bridge = new JsBridge(this, new androidx.fragment.app.n_2(this));
        // The bridge is registered under the name it returns from getInterface(), so page scripts
        // reach it as a global of that name.
        webView.addJavascriptInterface(bridge, bridge.getInterface());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing also empties app.x1, since it refers to this same list.
        if (resultList != null) {
            resultList.clear();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first back press while app.g is false goes to default handling; later presses go
            // back one page when the WebView has history.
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
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays empty when the list has no entries, so the page then receives an empty string as
        // the first argument.
        String content = "";
        switch (requestCode) {
            case 2002:
                // A cancelled or failed result sends nothing to the page.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (resultList != null) {
                    if (resultList.size() > 0) {
                        content = ListUtils.join(resultList);
                    }
                    Log.d("GViewerApp", "WebViewAcitvityEx content" + content);
                    // 转义后再放入JS单引号字符串; "%" kept from the javascript: URL's percent-decoding
                    String escaped = content.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25");
                    // Backslashes are doubled before quotes are escaped; in the other order, the
                    // backslash added before each quote would be doubled again. Example: a'b\c
                    // becomes a\'b\\c, and 50% becomes 50%25, so the single-quoted JS literal
                    // receives the original text.
                    webView.loadUrl("javascript:handleAppCallResult('" + escaped + "','Android')");
                }
                break;

            default:
                break;
        }
        // Passed on for every request code, including 2002.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
