package app.listener;

import android.os.Message;

import com.google.code.microlog4android.Level;

import java.util.ArrayList;

import logging.LogUtil;
import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import app.util.StringUtils2;
import app.util.TimeUtils;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DevInstallLiteInfo;
import net.renvonia.cmsv7.model.DevInstallUploadInfo;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;

import org.json.JSONObject;

/**
 * Handles the server reply to a device-install image upload. On success it records the uploaded
 * file for display and for the later save request.
 */
public final class DevInstallImageUploadListener extends OrgJsonResponseHandler {
    public final DevInstallActivity activity;

    public DevInstallImageUploadListener(DevInstallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable error) {
        // On failure the add-failed tip is shown first, then the throwable is logged at INFO
        // level.
        this.activity.showTip(this.activity.activity.getString(StringResourceIds.dev_install_add_failed));
        LogUtil.logThrowable(error, new StringBuilder("GetDevInstallUploadResponseListener onFailure "),
                DevInstallActivity.logger, Level.INFO);
    }

    @Override
    public final void onJsonReceived(JSONObject jObject) {
        try {
            // Replies that arrive after the activity has started finishing are dropped, so a
            // closing screen gets no new items or handler messages.
            if (this.activity.isFinishing()) {
                return;
            }

            if (null != jObject) {
                // A nonzero result or an empty filePath is ignored with no tip; only a null reply
                // shows the failure tip. A missing key makes getInt or getString throw, and that
                // exception leaves through the catch below.
                if (jObject.getInt("result") == 0) {
                    String fileUrl = jObject.getString("filePath");
                    if (!fileUrl.isEmpty()) {
                        DevInstallLiteInfo devInstallLiteInfo = new DevInstallLiteInfo();
                        ArrayList<String> fileParams = StringUtils2.split("/", fileUrl);
                        // The last element of the split on "/" is used as the file name, e.g.
                        // "a/b/c.png" gives "c.png".
                        String fileName = fileParams.get(fileParams.size() - 1);
                        devInstallLiteInfo.setVelNo(this.activity.vehiIdno);
                        devInstallLiteInfo.setFileUrl(fileUrl);
                        devInstallLiteInfo.setSvrAddr(this.activity.app.wssBaseUrl);
                        devInstallLiteInfo.setMd5File("1");
                        devInstallLiteInfo.setLocalPath(GViewerApp.getDevInstallPath(this.activity.activity));
                        devInstallLiteInfo.setLocalFile(this.activity.app.getDevInstallFile(this.activity.activity,
                                this.activity.vehiIdno, fileName));
                        String tempFileName = android.support.v4.media.StringConcat.finish(new StringBuilder(),
                                this.activity.vehiIdno, "_deviceInstallImgSrcTmp_devinstall.png");

                        // The image kept under the vehicle's fixed temp name is renamed to the
                        // name built from the vehicle and the server file name.
                        TimeUtils.renameFile(GViewerApp.getDevInstallPath(this.activity.activity), tempFileName,
                                this.activity.app.buildFileName(this.activity.vehiIdno, fileName));
                        devInstallLiteInfo.setDel(false);
                        devInstallLiteInfo.setFileType(0);
                        this.activity.installItems.add(devInstallLiteInfo);
                        DevInstallUploadInfo uploadInfo = new DevInstallUploadInfo();
                        uploadInfo.setDel(false);
                        uploadInfo.setUploadFile(fileUrl);
                        devInstallLiteInfo.setFileType(0);
                        this.activity.pendingItems.add(uploadInfo);
                        // Sent after both lists already hold the new entry. The 1 s delay gives
                        // the activity's handler time before it acts on imageRequestCode.
                        Message msg = new Message();
                        msg.what = this.activity.imageRequestCode;
                        this.activity.mediaHelper.sendMessageDelayed(msg, 1000L);
                        this.activity.autoPlay = true;
                    }
                }
            } else {
                this.activity.showTip(this.activity.activity.getString(StringResourceIds.dev_install_add_failed));
            }
        } catch (Throwable error) {
            // The original throwable, checked or not, propagates unchanged and unwrapped.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is converted. The RuntimeException return
        // type is never produced; it only lets callers write "throw".
        throw (T) thrown;
    }
}
