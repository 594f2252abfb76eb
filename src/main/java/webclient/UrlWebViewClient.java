package webclient;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.renvonia.cmsv7.view.UserUrlActivity;

/**
 * WebViewClient of the web-client page: like the other web screens' clients, an mp4 link is
 * handed to the system player; every other link stays in the WebView.
 */
public final class UrlWebViewClient extends WebViewClient {
	public final UserUrlActivity activity;
	public final int type;

	public UrlWebViewClient(UserUrlActivity activity, int type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if ((url.indexOf(".mp4") == -1) && (url.indexOf(".MP4") == -1)) {
			return false;
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse(url + "&androidplay=1"));
		activity.startActivity(intent);
		return true;
	}
}
