package track;

import com.alibaba.fastjson.JSONObject;

import app.network.JsonObjectResponseHandler;
import net.renvonia.cmsv7.view.Monitor.TrackPlayActivity;

/**
 * Reply of the geocoder asked for the address of a track's first point: Baidu puts it under
 * result.formatted_address, Bing under resourceSets[0].resources[0].address.formattedAddress. The
 * address becomes the start label.
 */
public final class TrackRequestCallback extends JsonObjectResponseHandler {
    public final TrackPlayActivity activity;

    public TrackRequestCallback(TrackPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        String address = null;
        try {
            if (json.containsKey("result")) {
                address = json.getJSONObject("result").getString("formatted_address");
            } else {
                address = json.getJSONArray("resourceSets").getJSONObject(0).getJSONArray("resources")
                        .getJSONObject(0).getJSONObject("address").getString("formattedAddress");
            }
        } catch (Exception e) {
            // A reply without an address leaves the label as it is.
        }
        if (address == null || activity.isFinishing()) return;
        final String text = address;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.begAddress = text;
                activity.begAddressView.setText(text);
            }
        });
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
