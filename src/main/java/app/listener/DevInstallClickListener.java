package app.listener;

import android.view.View;

import com.google.code.microlog4android.Level;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.model.DevInstallUploadInfo;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;

import app.http.HttpUtil;
import app.res.StringResourceIds;
import app.util.StringUtils2;

/**
 * Mode 0 is the back button. Any other mode handles the edit/save toggle and the delete layer.
 */
public final class DevInstallClickListener implements View.OnClickListener {

    public int mode;
    public final DevInstallActivity activity;

    public DevInstallClickListener(DevInstallActivity activity) {
        // The single-argument form always uses mode 1.
        this(activity, 1);
        this.mode = 1;
    }

    public DevInstallClickListener(DevInstallActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        DevInstallActivity a = this.activity;

        if(mode == 0) {
            // 点击返回按钮
            a.finish();
            a.setResult(0, null);
            return;
        }

        // busy serves as the edit-mode flag: false enters edit mode, true leaves it and may
        // upload. It is flipped after either branch.
        if (v.equals(a.saveButton)) {
            if (!a.busy) {
                // 点击编辑按钮，可以显示增加删除图标
                a.adapter.showPlaceholder = true;
                a.adapter.showDelete = true;
                a.adapter.notifyDataSetChanged();
                a.saveButton.setText(a.getString(StringResourceIds.vel_detail_save));
            } else {
                // 点击保存按钮,不显示增加删除图标
                a.adapter.showPlaceholder = (false);
                a.adapter.showDelete = (false);
                a.adapter.notifyDataSetChanged();
                a.saveButton.setText(a.getString(StringResourceIds.vel_detail_edit));

                // An upload happens only when autoPlay or fullscreen is set. Both are cleared
                // after sending, so a repeated save sends nothing.
                if (a.autoPlay || a.fullscreen) {
                    String url = a.app.serverUrl + "StandardApiAction_editVehicleDeviceImage.action?jsession=" + a.app.jsessionId + "&vehiIdno=" + a.vehiIdno;

                    List<String> uploadInfoImage = new ArrayList<>();
                    List<String> delUploadInfoImage = new ArrayList<>();
                    List<String> uploadInfoVideo = new ArrayList<>();
                    List<String> delUploadInfoVideo = new ArrayList<>();

                    // Pending items are split by fileType: 0 is image and 1 is video, other types
                    // are ignored. isDel picks the delete list.
                    for(int i = 0; i< a.pendingItems.size(); i++)
                    {
                        DevInstallUploadInfo itemInfo = (DevInstallUploadInfo) a.pendingItems.get(i);
                        int fileType = itemInfo.getFileType();
                        if (fileType == 0) {
                            if (itemInfo.isDel()) {
                                delUploadInfoImage.add(itemInfo.getUploadFile());
                            } else {
                                uploadInfoImage.add(itemInfo.getUploadFile());
                            }
                        } else if (fileType == 1) {
                            if (itemInfo.isDel()) {
                                delUploadInfoVideo.add(itemInfo.getUploadFile());
                            } else {
                                uploadInfoVideo.add(itemInfo.getUploadFile());
                            }
                        }
                    }

                    String str_new_file = StringUtils2.join(";", uploadInfoImage);
                    String str_del_file = StringUtils2.join(";", delUploadInfoImage);
                    String str_new_video = StringUtils2.join(";", uploadInfoVideo);
                    String str_del_video = StringUtils2.join(";", delUploadInfoVideo);

                    // All four parameters are always appended, whatever the list sizes.
                    url += "&deviceInstallImage=" + str_new_file + "&deleteDeviceInstallImage=" + str_del_file + "&deviceInstallVideo=" + str_new_video + "&delDeviceInstallVideo=" + str_del_video;

                    // The session id is masked before the URL is logged.
                    DevInstallActivity.logger.log(Level.INFO, "SaveDevInstallInfo url: " + url.replace("jsession=" + a.app.jsessionId, "jsession=***"));
                    HttpUtil.getWithHeaders(url, null, new SaveDevInstallListener(a));

                    a.autoPlay = false;
                    a.fullscreen = false;
                }
            }

            // Toggles on every save-button click, whichever branch ran.
            a.busy ^= true;
        } else if (v.equals(a.deleteLayout)) {
            // The delete layer closes the preview: playback stops and the video, image and dialog
            // layers are hidden.
            a.mediaController.hide();
            a.videoView.stopPlayback();
            a.videoView.clearFocus();
            a.videoView.setVisibility(View.GONE);
            a.previewImage.setVisibility(View.GONE);
            a.dialogLayout.setVisibility(View.GONE);
        }
    }
}
