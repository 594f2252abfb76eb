package app.ui2;

import androidx.viewpager2.widget.ResultToastRunnable;

import app.network.OrgJsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json文本的回调
 */
public final class JsonResultCallback extends OrgJsonResponseHandler {
	public final TextDeliveryDialog dialog;
	
	public JsonResultCallback(TextDeliveryDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onFailure(Throwable error) {
	}
	
	/**
	 * Only the integer field result is read. If it is missing or not an integer, the error is
	 * printed and the dialog gets nothing.
	 */
	@Override
	public final void onJsonReceived(JSONObject response) {
		try{
			final int result = response.getInt("result");
			dialog.activity.runOnUiThread(new ResultToastRunnable(result, 4, this));
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
}
