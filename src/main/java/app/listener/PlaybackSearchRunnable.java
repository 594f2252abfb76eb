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

            byte[] searchFile;
            // Drains all records available now: result 0 yields one record, and any other code
            // ends the loop.
            while (true) {

                // A fresh zeroed buffer each pass; a record is NUL-terminated and at most 1024
                // bytes.
                searchFile = new byte[1024];
                Arrays.fill(searchFile, (byte) 0);

                result = NetClient.SFGetSearchFile(a.searchHandle, searchFile, 1024);
                if (result == 0) {

                    int index = 0;
                    // index ends as the length before the first zero byte, e.g. "ab;c" followed by
                    // zeros gives 4. With no zero byte it is 1024.
                    for (int i = index; i < 1024 && searchFile[i] != 0; i++) {
                        index = i + 1;
                    }

                    byte[] j = new byte[index];
                    System.arraycopy(searchFile, 0, j, 0, index);

                    // Decoded with the platform default charset.
                    String fileInfo = new String(j);
                    // Fields 0 to 5 are name, year, month, day, begin time and end time.
                    String[] tokens = fileInfo.split(";");

                    SearchFile searchFile2 = new SearchFile();
                    searchFile2.setOrginalFileInfo(searchFile, index);
                    searchFile2.setFileInfo(fileInfo);
                    searchFile2.setName(tokens[0]);
                    searchFile2.setYear(Integer.parseInt(tokens[1]));
                    searchFile2.setMonth(Integer.parseInt(tokens[2]));
                    searchFile2.setDay(Integer.parseInt(tokens[3]));
                    searchFile2.setBeginTime(Integer.parseInt(tokens[4]));
                    searchFile2.setEndTime(Integer.parseInt(tokens[5]));

                    int k;
                    // For searchType 1, field 6 decides the layout. If it is empty, the activity's
                    // device id is used and the rest start at 7. Otherwise field 7 is the device
                    // id and the rest start at 8.
                    if (a.searchType == 1) {
                        if (tokens[6].isEmpty()) {
                            searchFile2.setDevIdno(a.devIdno);
                            k = 7;
                        } else {
                            searchFile2.setDevIdno(tokens[7]);
                            k = 8;
                        }
                    } else {
                        searchFile2.setDevIdno(a.devIdno);
                        k = 7;
                    }

                    // Ten fields follow in order: channel, length, type, location, server id,
                    // channel mask, alarm, offset, recording flag and stream flag. Channel and
                    // mask are made non-negative.
                    searchFile2.setChn(Math.abs(Integer.parseInt(tokens[k++])));
                    searchFile2.setFileLength(Integer.parseInt(tokens[k++]));
                    searchFile2.setFileType(Integer.parseInt(tokens[k++]));
                    searchFile2.setLocation(Integer.parseInt(tokens[k++]));
                    searchFile2.setSvrId(Integer.parseInt(tokens[k++]));
                    searchFile2.setChnMask(Math.abs(Integer.parseInt(tokens[k++])));
                    searchFile2.setAlarmInfo(Integer.parseInt(tokens[k++]));
                    searchFile2.setFileOffset(Integer.parseInt(tokens[k++]));
                    b = Integer.parseInt(tokens[k++]) > 0;
                    searchFile2.setRecording(b);
                    b = Integer.parseInt(tokens[k]) > 0;
                    searchFile2.setStream(b);
                    searchFile2.setIsPlaying(false);
                    // Tab 0 gets every record unsplit; tab t + 1 holds the files of channel t.
                    ArrayList<SearchFile> fileList = a.channelTabs.get(0).items;
                    if (null != fileList) {
                        fileList.add(searchFile2);
                    }

                    // A nonzero mask marks a file covering several channels; one copy is made per
                    // set bit below max.
                    if (searchFile2.getChnMask().intValue() > 0) {

                        int chnCount = searchFile2.getChnCountByMask();
                        Integer max;
                        // When the vehicle's channel count is known, max is the larger of the
                        // mask-derived count and the file's own channel. Otherwise it is 0 and no
                        // copies are made.
                        if (null != a.vehicle.getChnCount()) {
                            if (searchFile2.getChn().intValue() < chnCount) {
                                max = chnCount;
                            } else {
                                max = searchFile2.getChn();
                            }
                        } else {
                            max = 0;
                        }

                        int chnMask = searchFile2.getChnMask().intValue();
                        // Capped at 32 because the mask is a 32-bit int.
                        if (max.intValue() > 32) {
                            max = 32;
                        }

                        Log.d("GViewerApp", "SearchRunnable chnCount:" + chnCount + "-chn:" + searchFile2.getChn() + "--chnMask:" + chnMask);

                        // split a multi-channel file into one entry per channel in the mask
                        for (int t = 0; t < max.intValue(); ++t) {
                            if (((chnMask >> t) & 1) > 0) {

                                SearchFile newSearchFile2 = new SearchFile();
                                newSearchFile2.setOrginalFileInfo(searchFile2.getOrginalFile(), index);
                                newSearchFile2.setFileInfo(searchFile2.getFileInfo());
                                newSearchFile2.setName(searchFile2.getName());
                                newSearchFile2.setYear(searchFile2.getYear());
                                newSearchFile2.setMonth(searchFile2.getMonth());
                                newSearchFile2.setDay(searchFile2.getDay());
                                newSearchFile2.setBeginTime(searchFile2.getBeginTime());
                                newSearchFile2.setEndTime(searchFile2.getEndTime());
                                newSearchFile2.setDevIdno(searchFile2.getDevIdno());
                                newSearchFile2.setChn(t);
                                newSearchFile2.setFileLength(searchFile2.getFileLength());
                                newSearchFile2.setFileType(searchFile2.getFileType());
                                newSearchFile2.setLocation(searchFile2.getLocation());
                                newSearchFile2.setSvrId(searchFile2.getSvrId());
                                // Copies carry mask 0 so each stands for a single channel.
                                newSearchFile2.setChnMask(0);
                                newSearchFile2.setAlarmInfo(searchFile2.getAlarmInfo());
                                newSearchFile2.setFileOffset(searchFile2.getFileOffset());
                                newSearchFile2.setRecording(searchFile2.getRecording());
                                newSearchFile2.setStream(searchFile2.getStream());
                                newSearchFile2.setIsPlaying(false);

                                k = t + 1;
                                // Copies for channels without a tab, or whose tab has a null list,
                                // are dropped.
                                if (k < a.channelTabs.size() && null != (fileList = a.channelTabs.get(k).items)) {
                                    fileList.add(newSearchFile2);
                                }
                            }
                        }

                    } else {

                        // A single-channel file goes to tab chn + 1 only if that tab exists.
                        if (a.channelTabs.size() > searchFile2.getChn().intValue() + 1 && null != (fileList = a.channelTabs.get(searchFile2.getChn().intValue() + 1).items)) {
                            fileList.add(searchFile2);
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
