package app.listener;

import net.renvonia.cmsv7.view.Monitor.VehiDetailActivityNew;

import app.network.OrgJsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a reverse-geocoding reply; its JSON shape depends on which map provider the app uses.
 */
public final class AddressResponseListener extends OrgJsonResponseHandler {

    public final VehiDetailActivityNew activity;

    public AddressResponseListener(VehiDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {

        VehiDetailActivityNew a = this.activity;
        if (a.isFinishing()) {
            return;
        }

        // Failure shows an empty address rather than leaving the previous one.
        a.showAddress("");
    }

    @Override
    public void onJsonReceived(JSONObject response) {

        VehiDetailActivityNew a = this.activity;
        if (a.isFinishing()) {
            return;
        }

        String address = "";
        try {

            if (a.app.isBaiduMap()) {
                // Baidu replies count only with status 0. The description is appended straight
                // after the formatted address with no separator.
                int status = response.getInt("status");
                if (status == 0) {
                    JSONObject resultObject = response.getJSONObject("result");
                    address = resultObject.getString("formatted_address");
                    address = address + resultObject.getString("sematic_description");
                }
            } else {
                // Other replies nest resourceSets, resources and address. The last resource across
                // all sets wins.
                JSONArray resourceSets = response.getJSONArray("resourceSets");
                for (int i = 0; i < resourceSets.length(); ++i) {
                    JSONObject resourceSet = resourceSets.getJSONObject(i);
                    JSONArray resources = resourceSet.getJSONArray("resources");
                    for (int j = 0; j < resources.length(); ++j) {
                        JSONObject resource = resources.getJSONObject(j);
                        JSONObject addressObject = resource.getJSONObject("address");
                        address = addressObject.getString("formattedAddress");
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Always shown; empty when nothing was parsed.
        a.showAddress(address);
    }
}
