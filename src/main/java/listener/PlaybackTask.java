/*
 * Runs on the screen's handler and drains every record the native search has ready, then either
 * finishes or re-posts the screen's pollTask. Each record is read into a byte buffer, split on ";"
 * and turned into a SearchFile. The screen supplies searchHandle, searchType, devIdno, vehicle,
 * handler and the contentPages list, whose entries must all be FileListPage. The records are only
 * shown after the final pass, which calls refresh on every page.
 */
package listener;

import com.renvonia.gviewer.NetClient;

import app.res.StringResourceIds;
import app.util.ToastUtil;

import java.util.ArrayList;

import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;

import page.FileListPage;

/**
 * Polls the record-file search of the recording list (Baidu-map screen). Every record found goes
 * to page 0; a file of several channels (a channel mask) also goes, once per channel, to that
 * channel's page, a single-channel file to its channel's page. The search ends with 99 (done) or
 * 100 (failed); otherwise the poll runs again 200 ms later.
 */
public final class PlaybackTask implements Runnable {
    public final PlaybackListBDActivity activity;
    public final int kind;

    public PlaybackTask(PlaybackListBDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every read and write below goes through this screen: its search handle and type, its
        // pages, its handler and pollTask.
        PlaybackListBDActivity a = this.activity;
        // A zero handle means no search is open yet, so nothing is read and the poll is just tried
        // again later.
        if (a.searchHandle == 0L) {
            a.handler.postDelayed(a.pollTask, 200L);
            return;
        }
        int result;
        while (true) {
            // A fresh 1024-byte buffer is used for each record, since the record's raw bytes are
            // handed to the SearchFile.
            byte[] buffer = new byte[1024];
            // A result of 0 means a record was written into the buffer. Any other value ends the
            // draining loop and is judged after it.
            result = NetClient.SFGetSearchFile(a.searchHandle, buffer, 1024);
            if (result != 0) {
                break;
            }
            int length = 0;
            // The record is a NUL-terminated string. Its length is the index of the first zero
            // byte, or 1024 when there is none.
            while (length < 1024 && buffer[length] != 0) {
                length++;
            }
            String fileInfo = new String(buffer, 0, length);
            String[] tokens = fileInfo.split(";");
            SearchFile file = new SearchFile();
            file.setOrginalFileInfo(buffer, length);
            file.setFileInfo(fileInfo);
            file.setName(tokens[0]);
            file.setYear(Integer.parseInt(tokens[1]));
            file.setMonth(Integer.parseInt(tokens[2]));
            file.setDay(Integer.parseInt(tokens[3]));
            file.setBeginTime(Integer.parseInt(tokens[4]));
            file.setEndTime(Integer.parseInt(tokens[5]));
            // k is the index of the channel field, and the ten fields after the date and time are
            // read from it in order. When field 6 is used, the channel is at 8 and the stream flag
            // at 17. Otherwise they are at 7 and 16.
            int k;
            // A device search names the device in field 7 when field 6 is not empty.
            if (a.searchType == 1 && !tokens[6].isEmpty()) {
                file.setDevIdno(tokens[7]);
                k = 8;
            } else {
                file.setDevIdno(a.devIdno);
                k = 7;
            }
            file.setChn(Math.abs(Integer.parseInt(tokens[k++])));
            file.setFileLength(Integer.parseInt(tokens[k++]));
            file.setFileType(Integer.parseInt(tokens[k++]));
            file.setLocation(Integer.parseInt(tokens[k++]));
            file.setSvrId(Integer.parseInt(tokens[k++]));
            file.setChnMask(Math.abs(Integer.parseInt(tokens[k++])));
            file.setAlarmInfo(Integer.parseInt(tokens[k++]));
            file.setFileOffset(Integer.parseInt(tokens[k++]));
            file.setRecording(Integer.parseInt(tokens[k++]) > 0);
            file.setStream(Integer.parseInt(tokens[k]) > 0);
            file.setIsPlaying(false);
            ((FileListPage) a.contentPages.get(0)).files.add(file);
            if (file.getChnMask() > 0) {
                int count = 0;
                // When the vehicle has no channel count, count stays 0 and no per-channel copies
                // are made. The record then sits on page 0 only.
                if (a.vehicle.getChnCount() != null) {
                    count = Math.max(file.getChnCountByMask(), file.getChn());
                }
                // The limit of 32 keeps the shift within the bits of the int mask.
                count = Math.min(count, 32);
                int mask = file.getChnMask();
                for (int t = 0; t < count; t++) {
                    // Take mask 5 (bits 0 and 2) with count 3. Page 1 gets a copy with chn 0 and
                    // page 3 one with chn 2, but only if those pages exist.
                    if (((mask >> t) & 1) > 0 && t + 1 < a.contentPages.size()) {
                        SearchFile copy = new SearchFile();
                        copy.setOrginalFileInfo(file.getOrginalFile(), length);
                        copy.setFileInfo(file.getFileInfo());
                        copy.setName(file.getName());
                        copy.setYear(file.getYear());
                        copy.setMonth(file.getMonth());
                        copy.setDay(file.getDay());
                        copy.setBeginTime(file.getBeginTime());
                        copy.setEndTime(file.getEndTime());
                        copy.setDevIdno(file.getDevIdno());
                        copy.setChn(t);
                        copy.setFileLength(file.getFileLength());
                        copy.setFileType(file.getFileType());
                        copy.setLocation(file.getLocation());
                        copy.setSvrId(file.getSvrId());
                        // A zero mask marks the copy as a single-channel record.
                        copy.setChnMask(0);
                        copy.setAlarmInfo(file.getAlarmInfo());
                        copy.setFileOffset(file.getFileOffset());
                        copy.setRecording(file.getRecording());
                        copy.setStream(file.getStream());
                        copy.setIsPlaying(false);
                        ((FileListPage) a.contentPages.get(t + 1)).files.add(copy);
                    }
                }
            } else if (file.getChn() + 1 < a.contentPages.size()) {
                ((FileListPage) a.contentPages.get(file.getChn() + 1)).files.add(file);
            }
        }
        // On completion every page is refreshed at once. Whether the list is empty is then judged
        // from page 0, which holds every record.
        if (result == 99) {
            for (int m = 0; m < a.contentPages.size(); m++) {
                ((FileListPage) a.contentPages.get(m)).refresh();
            }
            ArrayList files = ((FileListPage) a.contentPages.get(0)).files;
            a.stopSearch();
            if (files.size() == 0) {
                ToastUtil.show(StringResourceIds.playback_search_null, a);
                a.nullText.setText(StringResourceIds.playback_search_null);
                a.setContentVisible(true);
            } else {
                a.setContentVisible(false);
            }
        } else if (result == 100) {
            a.stopSearch();
            ToastUtil.show(StringResourceIds.playback_search_failed, a);
        } else {
            // Any other code leaves the search open, and the same task polls again in 200 ms.
            a.handler.postDelayed(a.pollTask, 200L);
        }
    }
}
