package app.webmap;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.setting.ActivityUpdateRunnable;
import app.setting.UserAgreementRunnable;

import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;

/**
 * @功能详细描述：继承WebViewClient。WebViewClient就是帮助WebView处理各种通知、请求事件的。
 * 链接为mp4视频时交给系统播放器打开。
 */
public final class MapWebViewClient extends WebViewClient {
	/**
	 * The runtime type of obj is tied to type. Type 1 holds ActivityUpdateRunnable with a
	 * PriStatementActivity target, 2 holds UserAgreementRunnable, 3 holds WebViewActivity, and
	 * other non-zero types hold WebViewActivityEx. A mismatched pair only fails with
	 * ClassCastException when an mp4 link is opened.
	 */
	public final Object obj;
	public final int type;

	public MapWebViewClient(Object obj, int type) {
		super();
		this.type = type;
		this.obj = obj;
	}

	/**
	 * Every type cancels on an SSL error, so a page with a certificate error is not loaded. The
	 * branches do not differ.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		switch(this.type) {
			case 2: {
				handler.cancel();

				super.onReceivedSslError(view, handler, error);
				break;
			}
			case 3: {
				handler.cancel();

				super.onReceivedSslError(view, handler, error);
				break;
			}
			default: {
				handler.cancel();

				super.onReceivedSslError(view, handler, error);
				break;
			}
			case 0: {
				handler.cancel();

				super.onReceivedSslError(view, handler, error);
				break;
			}
			case 1: {
				handler.cancel();

				super.onReceivedSslError(view, handler, error);
				break;
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		StringBuilder playUrl;
		Intent intent;
		switch(this.type) {
			case 2: {
				if((url.indexOf(".mp4") == -1) && (url.indexOf(".MP4") == -1)) {
					return false;
				}

				intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				playUrl = new StringBuilder();
				playUrl.append(url);
				playUrl.append("&androidplay=1");
				intent.setData(Uri.parse(playUrl.toString()));
				((UserAgreementRunnable)this.obj).activity.startActivity(intent);
				return true;
			}
			case 3: {
				if((url.indexOf(".mp4") == -1) && (url.indexOf(".MP4") == -1)) {
					return false;
				}

				intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				playUrl = new StringBuilder();
				playUrl.append(url);
				playUrl.append("&androidplay=1");
				intent.setData(Uri.parse(playUrl.toString()));
				((WebViewActivity)this.obj).startActivity(intent);
				return true;
			}
			default: {
				if((url.indexOf(".mp4") == -1) && (url.indexOf(".MP4") == -1)) {
					return false;
				}

				intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				playUrl = new StringBuilder();
				playUrl.append(url);
				playUrl.append("&androidplay=1");
				intent.setData(Uri.parse(playUrl.toString()));
				((WebViewActivityEx)this.obj).startActivity(intent);
				return true;
			}
			// Type 0 never starts a player and keeps the default handling.
			case 0: {
				return super.shouldOverrideUrlLoading(view, url);
			}
			case 1: {
				if((url.indexOf(".mp4") == -1) && (url.indexOf(".MP4") == -1)) {
					return false;
				}

				intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				playUrl = new StringBuilder();
				playUrl.append(url);
				playUrl.append("&androidplay=1");
				intent.setData(Uri.parse(playUrl.toString()));
				((PriStatementActivity)((ActivityUpdateRunnable)this.obj).target).startActivity(intent);
				return true;
			}
		}
	}
}
