/*
 * Shows a web page from the launch intent's url in a WebView and lets the page call into the app
 * through a JavaScript bridge, with results passed back to the page. onCreate publishes this
 * activity's resultList as the application's resultList, so other screens reach the same list
 * object. It also registers a session-reload receiver, which onDestroy unregisters. When a screen
 * started with request code 2002 returns RESULT_OK, the list is sent as JSON to the page's
 * handleAppCallResult function.
 */
package net.renvonia.cmsv7.view.MyWeb;

import app.res.Layout2;
import app.res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.appcompat.app.ScreenClickListener;
import androidx.appcompat.app.ScreenBroadcastReceiver;

import app.callback.TaggedDispatcher;

import java.util.ArrayList;

import net.renvonia.common.util.JSONHelper;

import org.json.JSONObject;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.webmap.MapWebViewClient;
import app.webmap.WebAppInterface;

public class WebViewActivityEx extends BaseActivity {
    public WebView webView;
    public GViewerApp app;
    public TextView titleText;
    public ImageView backImage;
    public boolean popupKeyBack = true;
    public WebViewActivityEx activity;
    public ScreenBroadcastReceiver jsessionReceiver;

    public int webId;
    public int webType;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            if(requestCode == 2002){
                ArrayList mList = resultList;
                if(mList!=null)
                {
                    String content = "";
                    if(mList.size()>0)
                        content = JSONHelper.toJSON(mList);

                    Log.d("GViewerApp", "WebViewAcitvityEx content"+content);
                    // quoted as a script string; "%" kept from the javascript: URL's percent-decoding
                    webView.loadUrl("javascript:handleAppCallResult("+JSONObject.quote(content).replace("%", "%25")+",'Android')");
                }


            }
        }

        super.onActivityResult(requestCode,resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.webview_ex);
        app = (GViewerApp) getApplication();
        this.activity = this;
        // Field initializers run before onCreate, so resultList already exists here. The
        // application now holds this same list object, and SelectDeviceListActivity clears it
        // through that reference when it is created.
        app.resultList = resultList;

        webView = (WebView) findViewById(ViewIds.webview_ex);
        titleText = (TextView) findViewById(ViewIds.webview_ex_title);
        LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.webview_ex_layout_web);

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

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(false);

        // A plain WebChromeClient, unlike the map client used by WebViewActivity.
        WebChromeClient mapChromeClient = new WebChromeClient();
        webView.setWebChromeClient(mapChromeClient);

        Intent intent = getIntent();
        popupKeyBack = intent.getBooleanExtra("isPopupKeyBack", true);
        String title = intent.getStringExtra("title");
        // webId defaults to 1 and webType to 0 when the extras are absent.
        webId = intent.getIntExtra("webId", 1);
        webType = intent.getIntExtra("webType", 0);
        if (title != null) {
            titleText.setText(title);
        }

        String url = intent.getStringExtra("url");

        webView.loadUrl(url);
        MapWebViewClient mapWebViewClient = new MapWebViewClient(this, 4);
        webView.setWebViewClient(mapWebViewClient);

        backImage = (ImageView) findViewById(ViewIds.webview_ex_back);
        backImage.setOnTouchListener(new ActionTouchListener(this, 28));
        backImage.setOnClickListener(new ScreenClickListener(this, 23));

        boolean hideTitle = intent.getBooleanExtra("hideTitle", false);
        if (hideTitle) {
            RelativeLayout top = (RelativeLayout) findViewById(ViewIds.webview_ex_layout_top);
            top.setVisibility(View.GONE);
        }

        // The dispatcher given to the bridge is built for this activity. Page scripts reach the
        // bridge under the name returned by getInterface.
        TaggedDispatcher taggedDispatcher = new TaggedDispatcher(this, 27);

        WebAppInterface waInterface = new WebAppInterface(this, taggedDispatcher);
        webView.addJavascriptInterface(waInterface, waInterface.getInterface());

        // One registration per instance, undone in onDestroy.
        if (jsessionReceiver == null) {
            jsessionReceiver = new ScreenBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_JSESSIONID_RELOAD");
            activity.registerReceiver(jsessionReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }
    }

    /**
     * Results for the page; the same object is shared with the application in onCreate.
     */
    public final ArrayList resultList = new ArrayList<>();

    /**
     * Clears resultList after the base call. The application's resultList field still points at
     * this list, which is now empty.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (resultList != null) {
            resultList.clear();
        }
        if (jsessionReceiver != null) {
            activity.unregisterReceiver(jsessionReceiver);
            jsessionReceiver = null;
        }

    }

    /**
     * Same as WebViewActivity: while ready is false, a back press only sets the flag and falls
     * through. After that, back steps through the page history until none is left.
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
