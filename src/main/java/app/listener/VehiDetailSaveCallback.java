package app.listener;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import app.setting.ActivityUpdateRunnable;
import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a vehicle detail save. It copies saveBean into appBean only when
 * the server reports success.
 */
public final class VehiDetailSaveCallback extends OrgJsonResponseHandler {
	public final VehiDetailSaveActivity activity;

	public VehiDetailSaveCallback(VehiDetailSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Throwable error) {
		// If the activity is already finishing, no tip is posted.
		if (!this.activity.isFinishing()) {
			String tip = this.activity.getString(StringResourceIds.save_fail_tip);
			ActivityUpdateRunnable showTip = new ActivityUpdateRunnable(8, this.activity, tip);
			// The tip is posted with runOnUiThread so it is shown on the UI thread, whichever
			// thread delivers the callback.
			this.activity.runOnUiThread(showTip);
		}
	}

	@Override
	public final void onJsonReceived(JSONObject json) {
		if (this.activity.isFinishing()) {
			return;
		}
		
		VehiDetailSaveActivity.LOGGER.log(Level.INFO, "SaveVehiInfoResponseListener " + json.toString());
		boolean isSaveSuccess = false;
		try {
			// getInt throws JSONException when "result" is missing or not numeric. Only 0 counts
			// as success.
			int result = json.getInt("result");
			if (0 == result)
			{
				isSaveSuccess = true;
				// appBean takes the edited values only here. After a failed save it keeps its
				// previous values, while saveBean still holds the edits.
				this.activity.appBean.setIconSave(this.activity.saveBean.getIconSave());
				this.activity.appBean.setStrApprovedLoad(this.activity.saveBean.getStrApprovedLoad());
				this.activity.appBean.setStrApprovedNum(this.activity.saveBean.getStrApprovedNum());
				this.activity.appBean.setStrInstallTime(this.activity.saveBean.getStrInstallTime());
				this.activity.appBean.setStrEndTime(this.activity.saveBean.getStrEndTime());
				this.activity.appBean.setStrStartTime(this.activity.saveBean.getStrStartTime());
				this.activity.appBean.setStrVelType(this.activity.saveBean.getStrVelType());
				this.activity.appBean.setStrPlateColor(this.activity.saveBean.getStrPlateColor());
				this.activity.appBean.setPlateColorSave(this.activity.saveBean.getPlateColorSave());
				this.activity.appBean.setApprovedLoadSave(this.activity.saveBean.getApprovedLoadSave());
				this.activity.appBean.setApprovedNumberSave(this.activity.saveBean.getApprovedNumberSave());
				this.activity.appBean.setDevIDNO1(this.activity.saveBean.getDevIDNO1());
				this.activity.appBean.setSerialID1(this.activity.saveBean.getSerialID1());
				this.activity.appBean.setDevIDNO2(this.activity.saveBean.getDevIDNO2());
				this.activity.appBean.setSerialID2(this.activity.saveBean.getSerialID2());
				this.activity.appBean.setInstallDateSave(this.activity.saveBean.getInstallDateSave());
				this.activity.appBean.setSpeedLimitSave(this.activity.saveBean.getSpeedLimitSave());
				this.activity.appBean.setVehicleTypeSave(this.activity.saveBean.getVehicleTypeSave());
				this.activity.appBean.setVehiColorSave(this.activity.saveBean.getVehiColorSave());
				this.activity.appBean.setLinkPhoneSave(this.activity.saveBean.getLinkPhoneSave());
				this.activity.appBean.setLinkPeopleSave(this.activity.saveBean.getLinkPeopleSave());
				this.activity.appBean.setStrRemark(this.activity.saveBean.getStrRemark());
				String tip = this.activity.getString(StringResourceIds.save_success_tip);
				ActivityUpdateRunnable showTip = new ActivityUpdateRunnable(8, this.activity, tip);
				this.activity.runOnUiThread(showTip);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is reached with isSaveSuccess false when result is nonzero or missing, or the reply
		// could not be read.
		if (!isSaveSuccess)
		{
			String tip = this.activity.getString(StringResourceIds.save_fail_tip);
			ActivityUpdateRunnable showTip = new ActivityUpdateRunnable(8, this.activity, tip);
			this.activity.runOnUiThread(showTip);
		}
	}
}
