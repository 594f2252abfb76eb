package app.setting;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import app.res.R;
import app.webmap.MapWebViewClient;
import net.renvonia.cmsv7.view.Mine.UserAgreementActivity;

/**
 * Action 0 treats content as a URL and loads it in the web view. Any other action shows content as
 * plain agreement text.
 */
public final class UserAgreementRunnable implements Runnable {

    private final int action;
    public final UserAgreementActivity activity;
    private final String content;

    public UserAgreementRunnable( UserAgreementActivity activity ,
                                  String content,
                                  int action ) {
        this.action = action;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void run() {
        WebSettings webSettings;
        switch (action){

            case 0:
                // Hides the text view and shows the web layout, so only one of the two is visible.
                activity.agreementText.setVisibility( View.GONE);
                activity.webViewLayout.setVisibility(View.VISIBLE);
                webSettings = activity.webView.getSettings();
                webSettings.setJavaScriptEnabled( true);//启用 JS 脚本
                webSettings.setJavaScriptCanOpenWindowsAutomatically( true);//允许 JS 弹出窗口
                webSettings.setAllowFileAccess( true);//允许访问文件
                webSettings.setSupportZoom( true);//支持缩放
                webSettings.setBuiltInZoomControls( true);//启用内置缩放装置
                webSettings.setJavaScriptCanOpenWindowsAutomatically( true);//允许 JS 弹出窗口
                webSettings.setCacheMode( WebSettings.LOAD_NO_CACHE);
                webSettings.setDomStorageEnabled( true);
                webSettings.setDatabaseEnabled( true);
                webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                activity.webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE);
                // Built-in zoom controls were enabled above; this later call turns them off, and
                // the last setting wins.
                activity.webView.getSettings().setBuiltInZoomControls( false);
                activity.webView.setWebChromeClient( new WebChromeClient());
                activity.webView.loadUrl(content);
                // MapWebViewClient gets this runnable with code 2.
                activity.webView.setWebViewClient(new MapWebViewClient(this, 2));
                break;
            default:
                // 协议内容为空时使用默认内容
                String text = (content.isEmpty())?
                        activity.getString( R.string.user_agreement_content):
                        content;
                // content must be non-null here, because isEmpty() is called on it.
                activity.agreementText.setText( text);
                break;
        }
    }
}
