package app.setting;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import app.util.LogUtil;
import net.renvonia.cmsv7.view.Mine.SettingActivity;

import org.json.JSONObject;

/**
 * 处理请求结果
 */
public final class CharDataResponseListener extends OrgJsonResponseHandler {

    public final SettingActivity activity;
    public CharDataResponseListener( SettingActivity activity ){
        this.activity = activity;
    }

    @Override
    public final void onFailure( Throwable error ){
        // The failure is logged even when the activity is already finishing.
        LogUtil.logException(error, new StringBuilder("CharDataResponseListener onFailure "), SettingActivity.logger, Level.INFO);
        if(!activity.isFinishing()) {

        }
    }
    @Override
    public final void onJsonReceived( JSONObject response ){
        final SettingActivity activity = this.activity;
        // Skipped once the activity is finishing, so a closing screen's views are not touched.
        // SettingRunnable code 2 handles the data.
        if(!activity.isFinishing()) {
            // 在主线程处理返回数据
            activity.runOnUiThread(new ActivityUpdateRunnable(2, this, response));
        }
    }
}
