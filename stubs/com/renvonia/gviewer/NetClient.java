/*
 * Stand-in for com.renvonia.gviewer.NetClient, the device's native (JNI) library for live video,
 * playback download, talkback and record-file search, which no registry serves.
 *
 * No device answers here. Handles are real: every open gives a new nonzero handle that the other
 * calls look up, and a closed handle is gone. A file search keeps its request, and its polls hand
 * out the registered files (addSearchFile) that match the device, day and time span, and the
 * recordings that the fleet server given by setServer lists for them (its "recordings" call,
 * filtered by channel and file type), one record per SFGetSearchFile (0), then 99 (search done).
 * With no files a search ends with nothing found. A LAN device search finds nothing (99), a talkback is stopped at once
 * (TBGetStop 0), a download never receives data and a live stream or its recording gets no
 * frames. No video or audio is made up.
 */
package com.renvonia.gviewer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class NetClient {

    public interface NetClientListener {
        void TBMsg(int msg);
    }

    /** One open search, playback or talkback handle. */
    static final class Handle {
        String devIdno;
        int location;
        boolean started;
        int playTime;
        final LinkedList<String> found = new LinkedList<>();
    }

    private static final HashMap<Long, Handle> handles = new HashMap<>();
    /** Record-file lines per device, in the ';'-separated form SFGetSearchFile hands out. */
    private static final HashMap<String, ArrayList<String>> files = new HashMap<>();
    private static long lastHandle;
    private static String session = "";
    /** host:port of the fleet server that holds the recordings, or null. */
    private static String server;
    private static NetClientListener mClientListener;

    public static synchronized void Initialize(String path) {
    }

    /** Closes every handle still open. */
    public static synchronized void UnInitialize() {
        handles.clear();
    }

    public static synchronized void SetSession(String jsession) {
        session = jsession;
    }

    public static synchronized void SetDirSvr(String server, String lanServer, int port, int useLan) {
    }

    public void SetJniEnv() {
    }

    public void setmClientListener(NetClientListener listener) {
        mClientListener = listener;
    }

    /** Registers a record file of a device, e.g. "a.mp4;2024;3;5;3600;3900;;0;1024;1;1;0;0;0;0;0;0". */
    public static synchronized void addSearchFile(String devIdno, String fileInfo) {
        ArrayList<String> list = files.get(devIdno);
        if (list == null) {
            list = new ArrayList<>();
            files.put(devIdno, list);
        }
        list.add(fileInfo);
    }

    public static synchronized void setServer(String address) {
        server = address;
    }

    private static long open(String devIdno) {
        Handle handle = new Handle();
        handle.devIdno = devIdno;
        handles.put(++lastHandle, handle);
        return lastHandle;
    }

    // ---- record-file search ----

    public static synchronized long SFOpenSrchFile(String devIdno, int location, int searchType) {
        long handle = open(devIdno);
        handles.get(handle).location = location;
        return handle;
    }

    public static synchronized void SFSetRealServer(long handle, String ip, int port, String extra) {
    }

    public static synchronized void SFStartSearchFile(long handle, int year, int month, int day,
            int fileType, int channel, int beginSecond, int endSecond) {
        int date = year * 10000 + month * 100 + day;
        startSearch(handle, date, date, beginSecond, endSecond);
        addServerFiles(handle, date, date, fileType, channel, beginSecond, endSecond);
    }

    public static synchronized void SFStartSearchFileEx(long handle, int beginYear, int beginMonth,
            int beginDay, int endYear, int endMonth, int endDay, int fileType, int channel,
            int beginSecond, int endSecond, int location, int reserve1, int mediaType,
            int streamType, int memoryType, int reserve2, int alarm1, int alarm2) {
        int beginDate = beginYear * 10000 + beginMonth * 100 + beginDay, endDate = endYear * 10000 + endMonth * 100 + endDay;
        startSearch(handle, beginDate, endDate, beginSecond, endSecond);
        addServerFiles(handle, beginDate, endDate, fileType, channel, beginSecond, endSecond);
    }

    /** Queues the device's files whose day lies in [beginDate, endDate] and whose span meets the time span. */
    private static void startSearch(long handle, int beginDate, int endDate, int beginSecond, int endSecond) {
        Handle h = handles.get(handle);
        if (h == null) {
            return;
        }
        h.found.clear();
        ArrayList<String> list = files.get(h.devIdno);
        if (list != null) {
            for (String info : list) {
                String[] f = info.split(";");
                int date = Integer.parseInt(f[1]) * 10000 + Integer.parseInt(f[2]) * 100 + Integer.parseInt(f[3]);
                if (date >= beginDate && date <= endDate
                        && Integer.parseInt(f[4]) <= endSecond && Integer.parseInt(f[5]) >= beginSecond) {
                    h.found.add(info);
                }
            }
        }
        h.started = true;
    }

    /**
     * Queues the server's recordings of the device (or vehicle) from beginDate beginSecond to endDate
     * endSecond; channel 99 and a fileType other than 0 (normal) or 1 (alarm) take every one.
     */
    private static void addServerFiles(long handle, int beginDate, int endDate, int fileType, int channel,
            int beginSecond, int endSecond) {
        Handle h = handles.get(handle);
        if (h == null || server == null) {
            return;
        }
        String query = "jsession=" + session + "&devIdno=" + h.devIdno + (channel == 99 ? "" : "&chn=" + channel)
                + "&begintime=" + dateTime(beginDate, beginSecond) + "&endtime=" + dateTime(endDate, endSecond);
        try (InputStream in = new URL("http://" + server + "/recordings?" + query.replace(" ", "%20")).openStream()) {
            JSONArray list = JSON.parseObject(new String(in.readAllBytes(),
                    StandardCharsets.UTF_8)).getJSONArray("files");
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject f = list.getJSONObject(i);
                if ((fileType == 0 || fileType == 1) && f.getIntValue("type") != fileType) {
                    continue;
                }
                String[] beg = f.getString("beg").split("[- :]"), end = f.getString("end").split("[- :]");
                // name;year;month;day;begin;end;;channel;length;type;location;server;mask;alarm;offset;recording;stream
                h.found.add(f.getString("file") + ";" + Integer.parseInt(beg[0]) + ";" + Integer.parseInt(beg[1]) + ";"
                        + Integer.parseInt(beg[2]) + ";" + second(beg) + ";" + second(end) + ";;" + f.getIntValue("chn") + ";"
                        + f.getLongValue("len") + ";" + f.getIntValue("type") + ";" + h.location + ";0;0;0;0;0;0");
            }
        } catch (IOException e) {
            // an unreachable server finds nothing
        }
    }

    private static String dateTime(int date, int second) {
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", date / 10000, date / 100 % 100, date % 100,
                second / 3600, second / 60 % 60, second % 60);
    }

    private static int second(String[] dateTime) {
        return Integer.parseInt(dateTime[3]) * 3600 + Integer.parseInt(dateTime[4]) * 60 + Integer.parseInt(dateTime[5]);
    }

    /**
     * 0: one record was written into buffer, NUL-terminated; 99: the search is done; 100: no such
     * handle; 1: nothing yet (the search has not been started).
     */
    public static synchronized int SFGetSearchFile(long handle, byte[] buffer, int length) {
        Handle h = handles.get(handle);
        if (h == null) {
            return 100;
        }
        if (!h.started) {
            return 1;
        }
        String info = h.found.poll();
        if (info == null) {
            return 99;
        }
        byte[] bytes = info.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(bytes.length, length - 1);
        System.arraycopy(bytes, 0, buffer, 0, n);
        buffer[n] = 0;
        return 0;
    }

    public static synchronized void SFStopSearchFile(long handle) {
        Handle h = handles.get(handle);
        if (h != null) {
            h.found.clear();
        }
    }

    public static synchronized void SFCloseSearchFile(long handle) {
        handles.remove(handle);
    }

    /** LAN device search: no device answers, so the search is done with nothing found. */
    public static synchronized int SDGetSearchResult(long handle, byte[] buffer, int length) {
        return 99;
    }

    // ---- playback and download ----

    public static synchronized long PBOpenPlayBackEx(String tempPath) {
        return open(null);
    }

    public static synchronized void PBSetRealServer(long handle, String ip, int port, String extra) {
    }

    public static synchronized void PBStartDownloadEx(long handle, String savePath, String devIdno,
            String fileTime, int channel, int fileType) {
        Handle h = handles.get(handle);
        if (h != null) {
            h.devIdno = devIdno;
        }
    }

    public static synchronized void PBDownloadPlayback(long handle, byte[] fileInfo, int fileInfoLength,
            int channel, int width, int height, int reserve, String password) {
        Handle h = handles.get(handle);
        if (h != null) {
            h.started = true;
        }
    }

    public static synchronized void PBSetPlayTime(long handle, int playTimeMs) {
        Handle h = handles.get(handle);
        if (h != null) {
            h.playTime = playTimeMs;
        }
    }

    /** The position in ms; it moves only by PBSetPlayTime, as no data comes. -1: no such handle. */
    public static synchronized int PBGetPlayTime(long handle) {
        Handle h = handles.get(handle);
        return h == null ? -1 : h.playTime;
    }

    /** 0 while open (waiting for data), -1 for a closed or unknown handle; never 1 (finished). */
    public static synchronized int PBGetPlayState(long handle) {
        return handles.containsKey(handle) ? 0 : -1;
    }

    public static synchronized void PBPausePlay(long handle, boolean pause) {
    }

    public static synchronized void PBSetPlaySpeed(long handle, int speed) {
    }

    public static synchronized void PBClosePlayBack(long handle) {
        handles.remove(handle);
    }

    // ---- live video ----

    public static synchronized long RPOpenRealPlay(String devIdno, int channel, int streamType) {
        return open(devIdno);
    }

    public static synchronized void RPSetRealServer(long handle, String ip, int port, String extra) {
    }

    public static synchronized void RPStartRealPlay(long handle, int protocolType, boolean realMode) {
        Handle h = handles.get(handle);
        if (h != null) {
            h.started = true;
        }
    }

    public static synchronized void RPStopRealPlay(long handle) {
        handles.remove(handle);
    }

    public static synchronized void RPPlaySound(long handle, boolean play) {
    }

    /** 0 when the handle is open and the recording started, 1 otherwise. */
    public static synchronized int RPStartRecord(long handle, String path) {
        return handles.containsKey(handle) ? 0 : 1;
    }

    public static synchronized void RPStopRecord(long handle) {
    }

    public static synchronized void RPPtzControl(long handle, int command, int param) {
    }

    // ---- talkback ----

    public static synchronized long TBOpenTalkback(String devIdno, int channel, int reserve) {
        return open(devIdno);
    }

    public static synchronized void TBSetAudioEncodeAAC(long handle, int encode) {
    }

    public static synchronized void TBSetRealServer(long handle, String ip, int port, String extra) {
    }

    public static synchronized void TBStartTalkback(long handle, boolean is1078) {
        Handle h = handles.get(handle);
        if (h != null) {
            h.started = true;
        }
    }

    public static synchronized void TBSetTalkbackMsgCallBack(long handle) {
    }

    /** Audio for the device is dropped: none is connected. */
    public static synchronized void TBSendWavData(long handle, byte[] data, int length) {
    }

    /** Nonzero while a talkback runs; no device takes the call, so every talkback is stopped (0). */
    public static synchronized int TBGetStop(long handle) {
        return 0;
    }

    public static synchronized void TBStopTalkback(long handle) {
        handles.remove(handle);
    }
}
