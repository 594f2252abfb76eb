package app.listener;

import android.content.DialogInterface;
import android.view.View;

import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.PlaybackSearchActivity;

import app.res.AppResources;

/**
 * Handles single-choice picks from the playback search dialogs: mode 0 is location, 1 file type, 2
 * channel, 3 media type, 4 stream type, and any other value memory type. Each branch dismisses its
 * own dialog.
 */
public final class PlaybackOptionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PlaybackSearchActivity activity;

    public PlaybackOptionListener(PlaybackSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int n) {
        final PlaybackSearchActivity activity;
        VehicleInfo vehicle;
        switch (this.mode) {
            case 0:
            	activity = this.activity;
                // Entry 0 is device (1), and any other entry is server (2).
                if (n == 0) {
                    activity.locationType = 1;
                    
                }
                else {
                    activity.locationType = 2;
                }
                if (activity.locationType == 2) {
                    activity.locationView.setText(AppResources.StringResourceIds.playback_loc_server);
                }
                else {
                    activity.locationView.setText(AppResources.StringResourceIds.playback_loc_device);
                
                }
                // A server search hides the device-side filters and shows file type instead.
                if (activity.locationType == 2) {
              	    activity.mediaTypeLayout.setVisibility(View.GONE);
                    activity.streamTypeLayout.setVisibility(View.GONE);
                    activity.memoryTypeLayout.setVisibility(View.GONE);
                    activity.alarm1TypeLayout.setVisibility(View.GONE);
                    activity.alarm2TypeLayout.setVisibility(View.GONE);
                    activity.fileTypeLayout.setVisibility(View.VISIBLE);
                }
                else {
                    vehicle = activity.app.getVehicleByPlate(activity.devId);
                    if (vehicle != null) {
                        // getFactoryDevType is checked for null before the comparison with 3
                        // unboxes it. Only type 3 switches the device-side filters on; any other
                        // type leaves visibility unchanged.
                        if (vehicle.getFactoryDevType() != null && vehicle.getFactoryDevType() == 3) {
                             activity.mediaTypeLayout.setVisibility(View.VISIBLE);
                            activity.streamTypeLayout.setVisibility(View.VISIBLE);
                            activity.memoryTypeLayout.setVisibility(View.VISIBLE);
                            activity.alarm1TypeLayout.setVisibility(View.VISIBLE);
                            activity.alarm2TypeLayout.setVisibility(View.VISIBLE);
                            activity.fileTypeLayout.setVisibility(View.GONE);
                        }
                    }
                    else {
                        // Without a vehicle, the app-wide playback device is cleared.
                        activity.app.playbackDevIdno = "";
                    }
                }
                activity.locationDialog.dismiss();
                break;
            case 1:
            	activity = this.activity;
                // Entry 0 is -1 (all), entry 1 is 0, and entry 2 or higher is 1.
                if (n == 0) {
                    activity.fileType = -1;
                }
                else if (1 == n) {
                    activity.fileType = 0;
                }
                else {
                    activity.fileType = 1;
                }
                activity.fileTypeView.setText(SearchFile.sGetFileTypeRsID(activity.fileType));
                activity.fileTypeDialog.dismiss();
                break;
            case 2:
            	activity = this.activity;
                if (n == 0) {
                    // 99 means all channels. Entry n maps to channel n-1, so entry 3 is channel 2.
                    activity.channel = 99;
                }
                else {
                    activity.channel = n - 1;
                }
                activity.updateChannelText();
                activity.channelDialog.dismiss();
                break;
            case 3:
            	activity = this.activity;
                if (n == 0) {
                    activity.mediaType = 0;
                }
                else if (1 == n) {
                    activity.mediaType = 1;
                }
                else if (2 == n) {
                    activity.mediaType = 2;
                }
                else {
                    // Any index from 3 up maps to 3.
                    activity.mediaType = 3;
                }
                activity.updateMediaTypeText();
                activity.mediaTypeDialog.dismiss();
                break;
            case 4:
            	activity = this.activity;
                if (n == 0) {
                    activity.streamType = -1;
                }
                else if (1 == n) {
                    activity.streamType = 0;
                }
                else {
                    activity.streamType = 1;
                }
                activity.updateStreamTypeText();
                activity.streamTypeDialog.dismiss();
                break;
            default:
            	activity = this.activity;
                if (n == 0) {
                    activity.memoryType = 0;
                }
                else if (1 == n) {
                    activity.memoryType = 1;
                }
                else {
                    activity.memoryType = 2;
                }
                activity.updateMemoryTypeText();
                activity.memoryTypeDialog.dismiss();
                break;
        }
    }
}
