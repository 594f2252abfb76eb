package app.listener;

import net.renvonia.cmsv7.model.DeviceGroup;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.Monitor.CompanyListActivityEx;

import app.network.OrgJsonResponseHandler;
import app.util.StringUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's team map from the company list response, then builds the list. The list is
 * built on failure and on parse errors too.
 */
public final class CompanyListListener extends OrgJsonResponseHandler {

    public final CompanyListActivityEx activity;

    public CompanyListListener(CompanyListActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {

        // A finishing activity is left alone so no list is built on a closing screen.
        if (this.activity.isFinishing()) {
            return;
        }
        // On failure the list is built from whatever teamMap already holds.
        CompanyListActivityEx.setupList(this.activity);
    }

    @Override
    public void onJsonReceived(JSONObject response) {

        if (this.activity.isFinishing()) {
            return;
        }

        try {

            if (response != null) {

                int result = response.getInt("result");

                if (result == 0) {

                    JSONArray companyArray = response.getJSONArray("company");
                    for (int i = 0; i < companyArray.length(); ++i) {

                        JSONObject object = companyArray.getJSONObject(i);
                        DeviceGroup vehicleTeam = StringUtils2.parseBean(object, DeviceGroup.class);
                        VehicleTeam baseVehicleTeam = new VehicleTeam();
                        baseVehicleTeam.setId(vehicleTeam.getId());
                        baseVehicleTeam.setName(vehicleTeam.getName());
                        baseVehicleTeam.setParentId(vehicleTeam.getParentId());
                        baseVehicleTeam.setLevel(vehicleTeam.getLevel());
                        baseVehicleTeam.setCompanyId(vehicleTeam.getCompanyId());
                        // Entries are keyed by id, so a repeated id replaces the earlier team.
                        this.activity.teamMap.put(vehicleTeam.getId(), baseVehicleTeam);
                    }

                    // Set only when result is 0 and the whole array parsed. An exception leaves it
                    // unchanged.
                    this.activity.useLocalTeams = true;
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after either catch as well, so the screen always gets a list.
        CompanyListActivityEx.setupList(this.activity);
    }
}
