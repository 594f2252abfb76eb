package app.listener;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import app.setting.ActivityUpdateRunnable;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivity;

import org.json.JSONObject;

public final class CerInfoResponseListener extends OrgJsonResponseHandler {

    public final VehiDetailActivity activity;

    public CerInfoResponseListener(VehiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {

        // Failure leaves the detail screen unchanged.
        this.activity.isFinishing();
    }

    @Override
    public void onJsonReceived(JSONObject response) {

        VehiDetailActivity a = this.activity;
        if (a.isFinishing()) {
            return;
        }

        VehiDetailActivity.log.log(Level.INFO, "GetCerInfoResponseListener " + response.toString());
        // Parsing happens on the UI thread in ActivityUpdateRunnable under code 7; this callback
        // only logs the raw response.
        a.runOnUiThread(new ActivityUpdateRunnable(7, this, response));
    }
}
