package app.webmap;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @功能详细描述：HTML5
 * 控制页面显示的。用于JavaScript弹出窗口的处理和网页视频全屏显示。
 */
public final class MapChromeClient extends WebChromeClient {
	/**
	 * obj is stored but never read in this class.
	 */
	public final Object obj;
	public final int type;
	
	public MapChromeClient(Object obj, int type) {
		super();
		this.type = type;
		this.obj = obj;
	}

	/**
	 * Every branch calls the superclass, so type currently changes nothing here.
	 */
	@Override
	public void onHideCustomView() {
		switch(this.type) {
			case 1: {
				super.onHideCustomView();
				break;
			}
			default: {
				super.onHideCustomView();
				break;
			}
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		switch(this.type) {
			case 0: {
				return super.onJsAlert(view, url, message, result);
			}
			default: {
				return super.onJsAlert(view, url, message, result);
			}
		}
	}
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		switch(this.type) {
			case 1: {
				super.onShowCustomView(view, callback);
				break;
			}
			default: {
				super.onShowCustomView(view, callback);
				break;
			}
		}
	}
}
