package app.listener;

import android.util.Log;
import android.view.View;

import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.DevCompanyListActivity;

public final class DevCompanyListClickListener implements View.OnClickListener {

    public final int action;
    public final DevCompanyListActivity activity;

    public DevCompanyListClickListener(DevCompanyListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        DevCompanyListActivity a = this.activity;

        // Action 0 is cancel: it clears selectConfirmed and closes with result code 0.
        if (action == 0) {
            a.app.selectConfirmed = false;
            a.finish();
            a.setResult(0, null);
            return;
        }

        // The selection is rebuilt from the adapter's tags each time, so earlier picks do not
        // accumulate.
        a.selectedVehicles.clear();
        a.applySelection(a.adapter.rootNode);
        Log.d("GViewerApp", "'DevCompanyListActivity sure size:" + a.selectedVehicles.size());

        // 没有选中的车时，选中列表中的车辆
        if(0 == a.selectedVehicles.size() && a.vehicleList.size()>0) {
            for(int i = 0; i < a.vehicleList.size(); i++)
            {
                VehicleInfo vehiInfo_tmp = a.vehicleList.get(i);
                String vehiNo= vehiInfo_tmp.getVehiName(a.app.openAbbr);
                // Only vehicles the app can find by their name in the current vehiNameMode are
                // selected; others are skipped.
                VehicleInfo vehiInfo =  a.app.getVehicleByPlate(vehiNo);
                if( null != vehiInfo)
                {
                    vehiInfo.setSelect(true);
                    a.selectedVehicles.add(vehiInfo);
                }
            }
        }
        // Set on every confirm, even when nothing ended up selected.
        a.app.selectConfirmed = true;
        a.finish();
    }

}
