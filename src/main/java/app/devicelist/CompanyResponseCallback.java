package app.devicelist;

import net.renvonia.cmsv7.model.DeviceGroup;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.MyWeb.CompanyListActivityWeb;

import app.network.OrgJsonResponseHandler;
import app.util.StringUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the web team picker's own team map from the company list response, then builds the tree.
 * The tree is built on failure and on parse errors too, from the app's team map.
 */
public final class CompanyResponseCallback extends OrgJsonResponseHandler {

    public final CompanyListActivityWeb activity;

    public CompanyResponseCallback(CompanyListActivityWeb activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        if (this.activity.isFinishing()) {
            return;
        }
        CompanyListActivityWeb.initTeamTree(this.activity);
    }

    @Override
    public void onJsonReceived(JSONObject response) {
        if (this.activity.isFinishing()) {
            return;
        }
        try {
            if (response != null && response.getInt("result") == 0) {
                JSONArray companyArray = response.getJSONArray("company");
                for (int i = 0; i < companyArray.length(); ++i) {
                    DeviceGroup group = StringUtils2.parseBean(companyArray.getJSONObject(i), DeviceGroup.class);
                    VehicleTeam team = new VehicleTeam();
                    team.setId(group.getId());
                    team.setName(group.getName());
                    team.setParentId(group.getParentId());
                    team.setLevel(group.getLevel());
                    team.setCompanyId(group.getCompanyId());
                    this.activity.mapTeamMap.put(group.getId(), team);
                }
                // Only a complete answer switches the tree to the teams just received.
                this.activity.isFromMap = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        CompanyListActivityWeb.initTeamTree(this.activity);
    }
}
