package app.devicelist.ui;

import android.widget.Toast;

import net.renvonia.cmsv7.view.PreviewActivityDirect;

import app.network.OrgJsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResultCallback extends OrgJsonResponseHandler {
  public final PreviewActivityDirect activity;

  public JsonResultCallback(PreviewActivityDirect activity) {
    this.activity = activity;
  }

  @Override
  public final void onJsonReceived(JSONObject response) {
    PreviewActivityDirect a = activity;
    // Responses arriving while the activity is finishing are ignored.
    if (!a.isFinishing()) {
      try {
        // A non-zero result shows a long toast, and the dialog closes either way. If "result" is
        // missing, getInt throws and the dialog stays open.
        if (response.getInt("result") != 0) {
          Toast.makeText(a, "发送失败", 1).show();
        }
        if (a.searchDialog != null && a.searchDialog.isShowing()) {
          a.searchDialog.dismiss();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
