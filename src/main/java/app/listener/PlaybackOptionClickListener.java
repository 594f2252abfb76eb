package app.listener;

import android.content.DialogInterface;
import android.view.View;

import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;

/**
 * option selects which choice dialog this serves; which is the tapped row index.
 */
public final class PlaybackOptionClickListener implements DialogInterface.OnClickListener {

    public final int option;
    public final PlaybackListActivity activity;

    public PlaybackOptionClickListener(PlaybackListActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        PlaybackListActivity a = this.activity;
        switch (option) {
            case 0: {
                // Rows 0, 1 and any later row map to playbackType 1, 2 and 4.
                if (which == 0) {
                    a.playbackType = 1;
                } else if (1 == which){
                    a.playbackType = 2;
                } else {
                    a.playbackType = 4;
                }

                a.updateLocationText();
                // Type 1 on factory device type 3 shows the detailed filters and hides file type.
                // Other device types keep their visibility. A null vehicle clears
                // playbackVehiIdno. Types 2 and 4 show only file type.
                if (a.playbackType != 2 && a.playbackType != 4) {
                    if (a.vehicle != null) {
                        if (a.vehicle.getFactoryDevType() != null && a.vehicle.getFactoryDevType().intValue() == 3) {
                            a.mediaTypeLayout.setVisibility(View.VISIBLE);
                            a.streamTypeLayout.setVisibility(View.VISIBLE);
                            a.memoryTypeLayout.setVisibility(View.VISIBLE);
                            a.alarm1Layout.setVisibility(View.VISIBLE);
                            a.alarm2Layout.setVisibility(View.VISIBLE);
                            a.fileTypeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        a.app.playbackVehiIdno = "";
                    }
                } else {
                    a.mediaTypeLayout.setVisibility(View.GONE);
                    a.streamTypeLayout.setVisibility(View.GONE);
                    a.memoryTypeLayout.setVisibility(View.GONE);
                    a.alarm1Layout.setVisibility(View.GONE);
                    a.alarm2Layout.setVisibility(View.GONE);
                    a.fileTypeLayout.setVisibility(View.VISIBLE);
                }

                // This option's dialog is held in locationAlertDialog.
                a.locationAlertDialog.dismiss();
                return;
            }

            case 1: {
                if (which == 0) {
                    // Rows 0, 1 and any later row map to -1, 0 and 1.
                    a.fileType = -1;
                } else if (1 == which) {
                    a.fileType = 0;
                } else {
                    a.fileType = 1;
                }

                a.fileTypeValue.setText(SearchFile.sGetFileTypeRsID(a.fileType).intValue());
                a.fileTypeAlertDialog.dismiss();
                return;
            }

            case 2: {
                if (which == 0) {
                    // Row 0 stores 99. Later rows map to channel which - 1, so row 3 gives channel
                    // 2.
                    a.channelIndex = 99;
                } else {
                    a.channelIndex = which - 1;
                }

                a.updateChannelText();
                a.channelAlertDialog.dismiss();
                return;
            }

            case 3: {
                // mediaType equals the row for rows 0 to 2; any later row gives 3.
                if (which == 0) {
                    a.mediaType = 0;
                } else if (1 == which) {
                    a.mediaType = 1;
                } else if (2 == which) {
                    a.mediaType = 2;
                } else {
                    a.mediaType = 3;
                }

                a.updateMediaTypeText();
                a.mediaAlertDialog.dismiss();
                return;
            }

            case 4: {
                if (which == 0) {
                    // Rows 0, 1 and any later row map to -1, 0 and 1.
                    a.streamType = -1;
                } else if (1 == which) {
                    a.streamType = 0;
                } else {
                    a.streamType = 1;
                }

                a.updateStreamTypeText();
                a.streamAlertDialog.dismiss();
                return;
            }

            // Option 5 and any unlisted option land here: rows 0, 1 and later map to memoryType 0,
            // 1 and 2.
            default: {
                if (which == 0) {
                    a.memoryType = 0;
                } else if (1 == which) {
                    a.memoryType = 1;
                } else {
                    a.memoryType = 2;
                }

                a.updateMemoryText();
                a.memoryAlertDialog.dismiss();
                return;
            }
        }
    }
}
