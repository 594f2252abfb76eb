package app.listener;

import android.os.Message;

import com.google.code.microlog4android.Level;

import java.util.ArrayList;

import app.network.OrgJsonResponseHandler;
import app.util.StringUtils2;
import app.util.TimeUtils;
import net.renvonia.cmsv7.model.DevInstallLiteInfo;
import net.renvonia.cmsv7.model.DevInstallUploadInfo;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the install-info reply. It queues each listed image and video for local download and
 * upload tracking, then always schedules the next imageRequestCode message.
 */
public final class DevInstallInfoListener extends OrgJsonResponseHandler {
    public final DevInstallActivity activity;

    public DevInstallInfoListener(DevInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject response) {
        DevInstallActivity activity = this.activity;
        // A finishing activity gets no entries and no follow-up message.
        if (activity.isFinishing()) {
            return;
        }

        JSONObject dataObj = null;
        String deviceInstallImgSrc = "";
        String deviceInstallVideoUrl = "";
        ArrayList<String> imgUrls = null;
        ArrayList<String> videoUrls = null;

        try {
            // A null reply or a non-zero result skips straight to scheduling the follow-up
            // message.
            if (response != null && response.getInt("result") == 0) {
                dataObj = response.getJSONObject("info");
                deviceInstallImgSrc = TimeUtils.nullToEmpty(dataObj.getString("deviceInstallImgSrc"));
                DevInstallActivity.logger.log(Level.INFO, "GetDevInstallInfoResponseListener deviceInstallImgSrc:"
                        .concat(deviceInstallImgSrc));
                // Progress restarts from 0 for the newly listed files.
                activity.uploadProgress = 0;
                if (!deviceInstallImgSrc.isEmpty()) {
                    imgUrls = StringUtils2.split(";",
                            deviceInstallImgSrc);
                    int size = imgUrls.size();
                    // Images are capped at maxSpan entries, and any further URLs are ignored.
                    for (int i = 0; i < size
                            && i < activity.maxSpan; i++) {
                        activity.retryCount++;
                        DevInstallLiteInfo deviceInstallLite = new DevInstallLiteInfo();
                        String fName = imgUrls
                                .get(i);
                        ArrayList<String> indexFNameStrArry = StringUtils2.split("/",
                                fName);
                        int indexStrSize = indexFNameStrArry
                                .size();
                        // The last '/'-separated segment becomes the local file name, so
                        // "x/y/a.jpg" yields "a.jpg".
                        String imageFileName = indexFNameStrArry
                                .get(indexStrSize - 1);

                        deviceInstallLite.setVelNo(activity.vehiIdno);
                        deviceInstallLite.setFileUrl(imgUrls.get(i));
                        deviceInstallLite.setSvrAddr(activity.app.wssBaseUrl);
                        deviceInstallLite.setMd5File("1");
                        deviceInstallLite
                                .setLocalPath(activity.app.getDevInstallPath(activity.activity));
                        deviceInstallLite.setLocalFile(activity.app.getDevInstallFile(
                                activity.activity, activity.vehiIdno, imageFileName));
                        deviceInstallLite
                                .setStartHttpFileUtil(activity.mediaHelper, activity.pickerRequestCode);
                        deviceInstallLite.setDel(false);
                        deviceInstallLite
                                .setFileType(0);

                        // Each image adds one entry to installItems and one matching entry to
                        // pendingItems, both with file type 0.
                        activity.installItems.add(deviceInstallLite);

                        DevInstallUploadInfo uploadItem = new DevInstallUploadInfo();
                        uploadItem.setDel(false);
                        uploadItem
                                .setUploadFile(imgUrls.get(i));
                        uploadItem
                                .setFileType(0);
                        activity.pendingItems.add(uploadItem);
                    }
                }

                // This is read only after the image loop. If the video key is missing it throws
                // here, and the images already queued stay queued.
                deviceInstallVideoUrl = TimeUtils.nullToEmpty(dataObj.getString("deviceInstallVideoUrl"));

                if (!deviceInstallVideoUrl.isEmpty()) {
                    videoUrls = StringUtils2.split(";",
                            deviceInstallVideoUrl);
                    int size = videoUrls.size();
                    DevInstallActivity.logger.log(Level.INFO,
                            "GetDevInstallInfoResponseListener deviceInstallVideoSrc:"
                                    + deviceInstallVideoUrl);
                    // Videos are capped at maxCount, separately from the image cap.
                    for (int i = 0; i < size
                            && i < activity.maxCount; i++) {
                        activity.retryCount++;
                        DevInstallLiteInfo deviceInstallLite = new DevInstallLiteInfo();
                        String fName = videoUrls
                                .get(i);
                        ArrayList<String> indexFNameStrArry = StringUtils2.split("/",
                                fName);
                        int indexStrSize = indexFNameStrArry
                                .size();
                        String videoFileName = indexFNameStrArry
                                .get(indexStrSize - 1);

                        deviceInstallLite.setVelNo(activity.vehiIdno);
                        deviceInstallLite.setFileUrl(videoUrls
                                .get(i));
                        deviceInstallLite.setSvrAddr(activity.app.wssBaseUrl);
                        deviceInstallLite.setMd5File("1");
                        deviceInstallLite
                                .setLocalPath(activity.app.getDevInstallPath(activity.activity));
                        // Videos take their local file from getDevInstallFileKey, while images use
                        // getDevInstallFile.
                        deviceInstallLite
                                .setLocalFile(activity.app.getDevInstallFile(activity.activity,
                                        activity.vehiIdno, videoFileName));
                        deviceInstallLite
                                .setStartHttpFileUtil(activity.mediaHelper, activity.pickerRequestCode);
                        deviceInstallLite.setDel(false);
                        deviceInstallLite
                                .setFileType(1);

                        activity.installItems.add(deviceInstallLite);

                        DevInstallUploadInfo uploadItem = new DevInstallUploadInfo();
                        uploadItem.setDel(false);
                        uploadItem
                                .setUploadFile(videoUrls
                                        .get(i));
                        uploadItem
                                .setFileType(1);
                        activity.pendingItems.add(uploadItem);
                    }
                }

            }
        } catch (JSONException e) {
            // Parse errors are only printed, and the follow-up message is still sent.
            e.printStackTrace();
        } catch (Exception ig) {
            ig.printStackTrace();
        }

        // This is sent in every outcome, so the activity's handler continues one second later.
        Message msg = new Message();
        msg.what = activity.imageRequestCode;
        activity.mediaHelper.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void onFailure(Throwable error) {
        // On failure the same one-second follow-up is sent, unless the activity is finishing.
        DevInstallActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }

        Message msg = new Message();
        msg.what = activity.imageRequestCode;
        activity.mediaHelper.sendMessageDelayed(msg, 1000);
    }
}
