package app.listener;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import app.setting.ActivityUpdateRunnable;
import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a vehicle detail save. It copies saveBean into vehiInfo only when
 * the server reports success.
 */
public final class VehiDetailSaveCallback extends OrgJsonResponseHandler {
	public final VehiDetailSaveActivity activity;

	public VehiDetailSaveCallback(VehiDetailSaveActivity paramVehiDetailSaveActivity) {
		this.activity = paramVehiDetailSaveActivity;
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
		// If the activity is already finishing, no tip is posted.
		if (!this.activity.isFinishing()) {
			String str = this.activity.context.getString(StringResourceIds.save_fail_tip);
			VehiDetailSaveActivity localVehiDetailSaveActivity = this.activity;
			ActivityUpdateRunnable localActivityUpdateRunnable = new ActivityUpdateRunnable(8, localVehiDetailSaveActivity, str);
			// The tip is posted with runOnUiThread so it is shown on the UI thread, whichever
			// thread delivers the callback.
			this.activity.runOnUiThread(localActivityUpdateRunnable);
		}
	}

	@Override
	public final void onJsonReceived(JSONObject paramJSONObject) {
		if (this.activity.isFinishing()) {
			return;
		}
		
		VehiDetailSaveActivity.LOGGER.log(Level.INFO, "SaveVehiInfoResponseListener " + paramJSONObject.toString());
		boolean isSaveSuccess = false;
		try {
			// getInt throws JSONException when "result" is missing or not numeric. Only 0 counts
			// as success.
			int result = paramJSONObject.getInt("result");
			if (0 == result)
			{
				isSaveSuccess = true;
				// vehiInfo takes the edited values only here. After a failed save it keeps its
				// previous values, while saveBean still holds the edits.
				this.activity.vehiInfo.setIconSave(this.activity.saveBean.getIconSave());
				this.activity.vehiInfo.setStrApprovedLoad(this.activity.saveBean.getStrApprovedLoad());
				this.activity.vehiInfo.setStrApprovedNum(this.activity.saveBean.getStrApprovedNum());
				this.activity.vehiInfo.setStrInstallTime(this.activity.saveBean.getStrInstallTime());
				this.activity.vehiInfo.setStrEndTime(this.activity.saveBean.getStrEndTime());
				this.activity.vehiInfo.setStrStartTime(this.activity.saveBean.getStrStartTime());
				this.activity.vehiInfo.setStrVelType(this.activity.saveBean.getStrVelType());
				this.activity.vehiInfo.setStrPlateColor(this.activity.saveBean.getStrPlateColor());
				this.activity.vehiInfo.setPlateColorSave(this.activity.saveBean.getPlateColorSave());
				this.activity.vehiInfo.setApprovedLoadSave(this.activity.saveBean.getApprovedLoadSave());
				this.activity.vehiInfo.setApprovedNumberSave(this.activity.saveBean.getApprovedNumberSave());
				this.activity.vehiInfo.setDevIDNO1(this.activity.saveBean.getDevIDNO1());
				this.activity.vehiInfo.setSerialID1(this.activity.saveBean.getSerialID1());
				this.activity.vehiInfo.setDevIDNO2(this.activity.saveBean.getDevIDNO2());
				this.activity.vehiInfo.setSerialID2(this.activity.saveBean.getSerialID2());
				this.activity.vehiInfo.setInstallDateSave(this.activity.saveBean.getInstallDateSave());
				this.activity.vehiInfo.setSpeedLimitSave(this.activity.saveBean.getSpeedLimitSave());
				this.activity.vehiInfo.setVehicleTypeSave(this.activity.saveBean.getVehicleTypeSave());
				this.activity.vehiInfo.setVehiColorSave(this.activity.saveBean.getVehiColorSave());
				this.activity.vehiInfo.setLinkPhoneSave(this.activity.saveBean.getLinkPhoneSave());
				this.activity.vehiInfo.setLinkPeopleSave(this.activity.saveBean.getLinkPeopleSave());
				this.activity.vehiInfo.setStrRemark(this.activity.saveBean.getStrRemark());
				String str = this.activity.context.getString(StringResourceIds.save_success_tip);
				VehiDetailSaveActivity localVehiDetailSaveActivity = this.activity;
				ActivityUpdateRunnable localActivityUpdateRunnable1 = new ActivityUpdateRunnable(8, localVehiDetailSaveActivity, str);
				this.activity.runOnUiThread(localActivityUpdateRunnable1);
			}
		} catch (JSONException localJSONException1) {
			localJSONException1.printStackTrace();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// This is reached with isSaveSuccess false when result is nonzero or missing, or the reply
		// could not be read.
		if (!isSaveSuccess)
		{
			String str = this.activity.context.getString(StringResourceIds.save_fail_tip);
			VehiDetailSaveActivity localVehiDetailSaveActivity = this.activity;
			ActivityUpdateRunnable localActivityUpdateRunnable2 = new ActivityUpdateRunnable(8, localVehiDetailSaveActivity, str);
			this.activity.runOnUiThread(localActivityUpdateRunnable2);
		}
	}
}
