/*
 * Shows a web page inside a WebView, building its address from the application's base URL and
 * stored account and password. The Back key steps through the page history first and only then
 * leaves the Activity.
 */
package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import net.renvonia.cmsv7.app.GViewerApp;

import res.IdRes;
import res.LayoutRes;
import webclient.UrlWebViewClient;

public class UserUrlActivity extends Activity {

    // 页面控件
    public WebView webView;

    // 程序全局变量
    public GViewerApp app;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById, or the WebView lookup returns null.
        setContentView(LayoutRes.user_url);

        // The cast assumes the application class is GViewerApp, which supplies baseUrl,
        // userAccount and userPassword.
        app = (GViewerApp) getApplication();

        // 调用WebView显示指定的网页
        webView = (WebView) findViewById(IdRes.webview);
        // 读取系统地区，结果未被使用
        String language = getResources().getConfiguration().locale.getCountry();
        if (!language.equals("CN")) {
            getResources().getConfiguration().locale.getCountry().equals("TW");
        }

        // 设置webview的一些属性
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true);// 运行JavaScript
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setAllowFileAccess(true);// 允许使用File协议
        wSet.setSupportZoom(true);// 允许缩放
        wSet.setBuiltInZoomControls(true);// 原网页基础上缩放
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        // A cached copy is used even when stale, and the network is used only when no cache
        // exists.
        wSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //WebStorage缓存机制的开启和使用
        wSet.setDomStorageEnabled(true);
        wSet.setDatabaseEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        // 加载主页URL并显示
        String StartUrl = app.baseUrl +
                "808gps/index.html?account=" + Uri.encode(app.userAccount) +
                "&password=" + Uri.encode(app.userPassword) +
                "&lang=";
        // Uri.encode percent-escapes the credentials, e.g. "a b&c" becomes "a%20b%26c", so they
        // cannot split the query; lang is sent empty.
        webView.loadUrl(StartUrl);

        webView.setWebViewClient(new UrlWebViewClient(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    // 处理手机返回键为后退上一页
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // At the first page canGoBack is false, so Back falls through to the base class, which
        // normally closes the Activity.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (webView.canGoBack()) {
                webView.goBack(); //goBack()表示返回webView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);  // 都不是时，就直接使用基类的onKeyDown方法执行。
    }


}
