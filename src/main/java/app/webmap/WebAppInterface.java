/*
 * Holds the activity and dispatcher behind the pages' script calls; getInterface is the one method
 * here exposed to JavaScript.
 */
package app.webmap;

import android.webkit.JavascriptInterface;

import app.callback.TaggedDispatcher;

import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;

/**
 * JavaScript bridge of the report and function pages shown in WebViewActivityEx.
 */
public final class WebAppInterface {

    public final WebViewActivityEx activity;
    public final TaggedDispatcher callback;

    public WebAppInterface(WebViewActivityEx activity, TaggedDispatcher callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 通过js，调用android的getInterface，获取接口名称。
     */
    @JavascriptInterface
    public String getInterface() {
        // Constant, so every page that calls it gets the same name.
        return "android";
    }
}
