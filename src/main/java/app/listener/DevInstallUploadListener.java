package app.listener;

import android.os.Message;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;

import java.util.ArrayList;

import app.network.OrgJsonResponseHandler;
import app.res.AppResources;
import app.util.StringUtils2;
import logging.LogUtil;
import app.util.TimeUtils;
import net.renvonia.cmsv7.model.DevInstallLiteInfo;
import net.renvonia.cmsv7.model.DevInstallUploadInfo;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;

import org.json.JSONObject;

/**
 * Handles the reply to an installation video upload. It registers the returned file as a type-1
 * entry and schedules the next imageRequestCode message.
 */
public final class DevInstallUploadListener extends OrgJsonResponseHandler {
    public final DevInstallActivity activity;

    public DevInstallUploadListener(DevInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject response) {
        DevInstallActivity activity = this.activity;
        try {
            // A finishing activity or a null reply ends here, with no tip and no follow-up.
            if (activity.isFinishing()) {
                return;
            }
            if (response == null) {
                return;
            }
            // A non-zero result is ignored without a tip; only an empty name shows the failure
            // tip.
            if (response.getInt("result") == 0) {
                String upportURL = response.getString("name");
                if (!(upportURL.isEmpty())) {
                    DevInstallLiteInfo deviceInstallLite = new DevInstallLiteInfo();
                    ArrayList<String> indexFNameStrArry = StringUtils2.split("/",
                            upportURL);
                    int indexStrSize = indexFNameStrArry.size();
                    // The last '/'-separated segment of the returned name becomes the local file
                    // name.
                    String curFName = indexFNameStrArry.get(indexStrSize - 1);

                    deviceInstallLite.setVelNo(activity.vehiIdno);
                    deviceInstallLite.setFileUrl(upportURL);
                    deviceInstallLite.setSvrAddr(activity.app.wssBaseUrl);
                    deviceInstallLite.setMd5File("1");
                    deviceInstallLite.setLocalPath(activity.app
                            .getDevInstallPath(activity.activity));
                    deviceInstallLite.setLocalFile(activity.app
                            .getDevInstallFile(activity.activity,
                                    activity.vehiIdno, curFName));

                    String localSrcFile = android.support.v4.media.StringConcat.finish(new StringBuilder(), activity.vehiIdno,
                            "_vehicleInstallMP4.mp4");
                    // Renames localSrcFile in the install directory to the name built from
                    // vehiIdno and curFName.
                    TimeUtils.renameFile(activity.app.getDevInstallPath(activity.activity),
                            localSrcFile, activity.app.buildFileName(activity.vehiIdno, curFName));
                    
                    deviceInstallLite.setDel(false);
                    deviceInstallLite.setFileType(1);

                    activity.installItems.add(deviceInstallLite);

                    DevInstallUploadInfo uploadItem = new DevInstallUploadInfo();
                    uploadItem.setDel(false);
                    uploadItem.setUploadFile(upportURL);
                    uploadItem.setFileType(1);
                    activity.pendingItems.add(uploadItem);

                    Message msg = new Message();
                    msg.what = activity.imageRequestCode;
                    activity.mediaHelper.sendMessageDelayed(msg, 1000);
                    // autoPlay is set after the message is queued, and both happen only on
                    // success.
                    activity.autoPlay = true;
                } else {
                    activity.showTip(activity.activity.getString(
                            AppResources.StringResourceIds.dev_install_add_failed));
                }
            }
        } catch (Throwable th) {
            // Any throwable, including JSONException, propagates unchanged to the caller.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler requires no throws
        // clause. The unchecked cast does not change the object thrown.
        throw (T) thrown;
    }

    @Override
    public void onFailure(Throwable error) {
        // Unlike onJsonReceived, there is no finishing check here: the tip is shown and the error
        // is logged anyway.
        DevInstallActivity activity = this.activity;
        activity.showTip(activity.activity
                .getString(AppResources.StringResourceIds.dev_install_add_failed));
		StringBuilder sb = new StringBuilder(
                "GetDevInstallUploadResponseListener onFailure ");
        LogUtil.logThrowable(error, sb,
                DevInstallActivity.logger, Level.INFO);
    }
}
