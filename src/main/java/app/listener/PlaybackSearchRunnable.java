package app.listener;

import android.util.Log;

import com.renvonia.gviewer.NetClient;

import app.fragment.PlaybackListFragment;
import app.res.StringResourceIds;

import java.util.ArrayList;
import java.util.Arrays;

import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import app.util.ToastUtil;

/**
 * Action 0 or 1 refreshes the title adapter, and 2 turns off fitsSystemWindows. Any other value
 * polls the native file search.
 */
public final class PlaybackSearchRunnable implements Runnable {

    public final int action;
    public final PlaybackListActivity activity;

    public PlaybackSearchRunnable(PlaybackListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {

        PlaybackListActivity a = this.activity;
        boolean b;
        switch (action) {
            case 0: {
                a.titleAdapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                a.titleAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                a.rootLayout.setFitsSystemWindows(false);
                return;
            }
            default: break;
        }

        int result = 0;

        // A zero handle means no search is open. The method then just reposts a.searchRunnable
        // after 200 ms.
        if (0 != a.searchHandle) {

            byte[] buffer;
            // Drains all records available now: result 0 yields one record, and any other code
            // ends the loop.
            while (true) {

                // A fresh zeroed buffer each pass; a record is NUL-terminated and at most 1024
                // bytes.
                buffer = new byte[1024];
                Arrays.fill(buffer, (byte) 0);

                result = NetClient.SFGetSearchFile(a.searchHandle, buffer, 1024);
                if (result == 0) {

                    int index = 0;
                    // index ends as the length before the first zero byte, e.g. "ab;c" followed by
                    // zeros gives 4. With no zero byte it is 1024.
                    for (int i = index; i < 1024 && buffer[i] != 0; i++) {
                        index = i + 1;
                    }

                    byte[] record = new byte[index];
                    System.arraycopy(buffer, 0, record, 0, index);

                    // Decoded with the platform default charset.
                    String fileInfo = new String(record);
                    // Fields 0 to 5 are name, year, month, day, begin time and end time.
                    String[] tokens = fileInfo.split(";");

                    SearchFile file = new SearchFile();
                    file.setOrginalFileInfo(buffer, index);
                    file.setFileInfo(fileInfo);
                    file.setName(tokens[0]);
                    file.setYear(Integer.parseInt(tokens[1]));
                    file.setMonth(Integer.parseInt(tokens[2]));
                    file.setDay(Integer.parseInt(tokens[3]));
                    file.setBeginTime(Integer.parseInt(tokens[4]));
                    file.setEndTime(Integer.parseInt(tokens[5]));

                    int k;
                    // For searchType 1, field 6 decides the layout. If it is empty, the activity's
                    // device id is used and the rest start at 7. Otherwise field 7 is the device
                    // id and the rest start at 8.
                    if (a.searchType == 1) {
                        if (tokens[6].isEmpty()) {
                            file.setDevIdno(a.devIdno);
                            k = 7;
                        } else {
                            file.setDevIdno(tokens[7]);
                            k = 8;
                        }
                    } else {
                        file.setDevIdno(a.devIdno);
                        k = 7;
                    }

                    // Ten fields follow in order: channel, length, type, location, server id,
                    // channel mask, alarm, offset, recording flag and stream flag. Channel and
                    // mask are made non-negative.
                    file.setChn(Math.abs(Integer.parseInt(tokens[k++])));
                    file.setFileLength(Integer.parseInt(tokens[k++]));
                    file.setFileType(Integer.parseInt(tokens[k++]));
                    file.setLocation(Integer.parseInt(tokens[k++]));
                    file.setSvrId(Integer.parseInt(tokens[k++]));
                    file.setChnMask(Math.abs(Integer.parseInt(tokens[k++])));
                    file.setAlarmInfo(Integer.parseInt(tokens[k++]));
                    file.setFileOffset(Integer.parseInt(tokens[k++]));
                    b = Integer.parseInt(tokens[k++]) > 0;
                    file.setRecording(b);
                    b = Integer.parseInt(tokens[k]) > 0;
                    file.setStream(b);
                    file.setIsPlaying(false);
                    // Tab 0 gets every record unsplit; tab t + 1 holds the files of channel t.
                    ArrayList<SearchFile> fileList = a.channelTabs.get(0).items;
                    if (null != fileList) {
                        fileList.add(file);
                    }

                    // A nonzero mask marks a file covering several channels; one copy is made per
                    // set bit below max.
                    if (file.getChnMask().intValue() > 0) {

                        int chnCount = file.getChnCountByMask();
                        Integer max;
                        // When the vehicle's channel count is known, max is the larger of the
                        // mask-derived count and the file's own channel. Otherwise it is 0 and no
                        // copies are made.
                        if (null != a.vehicle.getChnCount()) {
                            if (file.getChn().intValue() < chnCount) {
                                max = chnCount;
                            } else {
                                max = file.getChn();
                            }
                        } else {
                            max = 0;
                        }

                        int chnMask = file.getChnMask().intValue();
                        // Capped at 32 because the mask is a 32-bit int.
                        if (max.intValue() > 32) {
                            max = 32;
                        }

                        Log.d("GViewerApp", "SearchRunnable chnCount:" + chnCount + "-chn:" + file.getChn() + "--chnMask:" + chnMask);

                        // split a multi-channel file into one entry per channel in the mask
                        for (int t = 0; t < max.intValue(); ++t) {
                            if (((chnMask >> t) & 1) > 0) {

                                SearchFile channelFile = new SearchFile();
                                channelFile.setOrginalFileInfo(file.getOrginalFile(), index);
                                channelFile.setFileInfo(file.getFileInfo());
                                channelFile.setName(file.getName());
                                channelFile.setYear(file.getYear());
                                channelFile.setMonth(file.getMonth());
                                channelFile.setDay(file.getDay());
                                channelFile.setBeginTime(file.getBeginTime());
                                channelFile.setEndTime(file.getEndTime());
                                channelFile.setDevIdno(file.getDevIdno());
                                channelFile.setChn(t);
                                channelFile.setFileLength(file.getFileLength());
                                channelFile.setFileType(file.getFileType());
                                channelFile.setLocation(file.getLocation());
                                channelFile.setSvrId(file.getSvrId());
                                // Copies carry mask 0 so each stands for a single channel.
                                channelFile.setChnMask(0);
                                channelFile.setAlarmInfo(file.getAlarmInfo());
                                channelFile.setFileOffset(file.getFileOffset());
                                channelFile.setRecording(file.getRecording());
                                channelFile.setStream(file.getStream());
                                channelFile.setIsPlaying(false);

                                k = t + 1;
                                // Copies for channels without a tab, or whose tab has a null list,
                                // are dropped.
                                if (k < a.channelTabs.size() && null != (fileList = a.channelTabs.get(k).items)) {
                                    fileList.add(channelFile);
                                }
                            }
                        }

                    } else {

                        // A single-channel file goes to tab chn + 1 only if that tab exists.
                        if (a.channelTabs.size() > file.getChn().intValue() + 1 && null != (fileList = a.channelTabs.get(file.getChn().intValue() + 1).items)) {
                            fileList.add(file);
                        }
                    }
                } else {
                    break;
                }
            }

            // 99 ends the search: every tab is sorted and refreshed, and an empty tab 0 shows the
            // no-result message. No repost follows.
            if (result == 99) {

                for (int m = 0; m < a.channelTabs.size(); ++m) {
                    PlaybackListFragment fragment = a.channelTabs.get(m);
                    fragment.sortAndRefresh();
                    if (null != fragment.listAdapter) {
                        fragment.listAdapter.notifyDataSetChanged();
                    }
                }

                ArrayList<SearchFile> fileList = a.channelTabs.get(0).items;
                if (fileList.size() == 0) {
                    ToastUtil.show(StringResourceIds.playback_search_null, a);
                    a.emptyValue.setText(StringResourceIds.playback_search_null);
                    a.stopSearch();
                    a.showContentLayer(true);
                } else {
                    a.stopSearch();
                    a.showContentLayer(false);
                }

                b = true;

            } else if (result != 100) {
                b = false;
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {
                // 100 stops the search with a failure toast and no repost.
                a.stopSearch();
                ToastUtil.show(StringResourceIds.playback_search_failed, a);
                b = true;
            }

        } else {
            b = false;
        }

        if (!b) {
            // Reposts a.searchRunnable, which need not be this instance.
            a.uiHandler.postDelayed(a.searchRunnable, 200);
        }
    }
}
