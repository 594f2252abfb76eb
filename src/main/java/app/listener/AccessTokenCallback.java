package app.listener;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;

public final class AccessTokenCallback extends OrgJsonResponseHandler {
    public final CertificateEnterActivity activity;

    public AccessTokenCallback(CertificateEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable error) {
        this.activity.isFinishing();
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        CertificateEnterActivity a = this.activity;
        // A null response or a finishing activity leaves accessToken unchanged.
        if (!a.isFinishing() && response != null) {
            try {
                a.accessToken = response.getString("access_token");
                // The value is unused. A missing refresh_token throws after accessToken is already
                // set, which skips only the log line.
                response.getString("refresh_token");
                CertificateEnterActivity.logger.log(Level.INFO, "GetCerInfoResponseExListener access_token received");
            } catch (Exception e) {
                // Any parse error is only printed. Nothing reaches the UI.
                e.printStackTrace();
            }
        }
    }
}
