package net.renvonia.cmsv7.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.renvonia.gviewer.NetClient;

import app.adapter.PlaybackDownloadAdapter;
import app.adapter.PlaybackItemListener;
import app.res.StringResourceIds;

import okio.Buffer;
import okio.Okio;
import okio.RealBufferedSource;
import okio.Sink;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.Locale;

import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import playback.ChartView;
import playback.CommandQueue;
import playback.CookieStore;

import app.util.ToastUtil;

import app.util.TimeUtils;

/**
 * Tracks one playback download: its progress text (schedule), the saved file path and a finished
 * flag. When the download ends, it hands the file to the media library.
 */
public class DownLoadLite {
    private ChartView pbDownLoad = null;
    private String time;
    private  int max;

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    private int fileType;
    private String date;
    private int downSecond = 0;
    private  String schedule,type,fileFullPath = "";

    private Handler mHandler;
    private MyPBDownLoadListener myPBDownLoadListener = null;
    private PlaybackDownloadAdapter mDownLoadAdapter = null;
    private boolean bIsFinsh = false;
    private Context mContext;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDownSecond() {
        return downSecond;
    }

    public void setDownSecond(int downSecond) {
        this.downSecond = downSecond;
    }

    public boolean isbIsFinsh() {
        return bIsFinsh;
    }

    public void setbIsFinsh(boolean bIsFinsh) {
        this.bIsFinsh = bIsFinsh;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getFileFullPath() {
        return fileFullPath;
    }

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public PlaybackDownloadAdapter getmDownLoadAdapter() {
        return mDownLoadAdapter;
    }

    public void setmDownLoadAdapter(PlaybackDownloadAdapter mDownLoadAdapter) {
        this.mDownLoadAdapter = mDownLoadAdapter;
    }

    //启动回放下载
    public void setPBDownLoad(Context context, String deviceNo, final String password, SearchFile file, int channel,
                              VehicleInfo mVehiInfo, Handler mHandler,
                              int wWidth, int wHeight) {

        // Only the first call starts a download. Later calls do nothing until stopPBDownLoad
        // clears pbDownLoad.
        if (pbDownLoad == null) {
            this.mContext = context;
            pbDownLoad = new ChartView(context);
            if (myPBDownLoadListener == null) {
                myPBDownLoadListener = new MyPBDownLoadListener();
            }
            this.mHandler = mHandler;
            pbDownLoad.pbDownLoadListener = myPBDownLoadListener;
            // A password longer than 32 characters is replaced by a fixed value. Device numbers
            // follow the same rule below.
            if (password.length() > 32) {
                pbDownLoad.playbackPswd = "123456789";
            } else {
                pbDownLoad.playbackPswd = password;
            }
            pbDownLoad.picWidth = wWidth;
            pbDownLoad.picHeight = wHeight;
            // date and time must be set before this call. Together they form the file time as
            // "date-time".
            String filetime = date + "-" +time;
            pbDownLoad.realServerIp = mVehiInfo.getVideoLanIp();
            pbDownLoad.realServerPort = mVehiInfo.getVideoLanPort();
            //启动回放下载
            int ifileType = TimeUtils.toPlaybackFileType(fileType);
            pbDownLoad.deviceNo = deviceNo.length() > 32 ? "123456789" : deviceNo;
            pbDownLoad.fileTime = filetime;
            pbDownLoad.fileType = ifileType;
            byte[] orginalFile = file.getOrginalFile();
            int orginalLen = file.getOrginalLen();
            // Stops any earlier download on this view before a new handle is opened.
            pbDownLoad.stopPBDownLoad();
            boolean started = false;
            // Opening the handle, setting the server and starting the download all run under
            // pbDownLoad.lock, so they cannot interleave with other code holding that lock.
            synchronized (pbDownLoad.lock) {
                String tmpPath = pbDownLoad.context.getExternalCacheDir().getPath() + "/";
                Log.d("cmsv7", "StartPBDownLoad tmpPath: " + tmpPath);
                pbDownLoad.playbackHandle = NetClient.PBOpenPlayBackEx(tmpPath);
                if (pbDownLoad.realServerIp != null) {
                    NetClient.PBSetRealServer(pbDownLoad.playbackHandle, pbDownLoad.realServerIp,
                            pbDownLoad.realServerPort, "");
                }
                NetClient.PBStartDownloadEx(pbDownLoad.playbackHandle, pbDownLoad.savePath, pbDownLoad.deviceNo,
                        pbDownLoad.fileTime, channel, pbDownLoad.fileType);
                NetClient.PBDownloadPlayback(pbDownLoad.playbackHandle, orginalFile, orginalLen, channel,
                        pbDownLoad.picWidth, pbDownLoad.picHeight, 0, pbDownLoad.playbackPswd);
                // A zero handle means the open failed. The view is then not marked started, and no
                // worker thread is created.
                if (pbDownLoad.playbackHandle != 0L) {
                    pbDownLoad.stopped = false;
                    started = true;
                }
            }
            //启动下载线程
            if (started && pbDownLoad.downloadThread == null) {
                pbDownLoad.downloadThread = new CommandQueue(pbDownLoad);
                pbDownLoad.downloadThread.start();
            } else if (!started) {
                bIsFinsh = false;
                myPBDownLoadListener.onEndPlay(-1);
                pbDownLoad = null;
            }
        }
    }

    //[回放下载监听器]
    public final class MyPBDownLoadListener implements CookieStore {
        //开始播放
        @Override
        public void onBeginPlay() {
            bIsFinsh = false;
        }

        //结束播放：回放完成和出错都会调用
        @Override
        public void onEndPlay(int result) {
            // onEndPlay can be reached both from the view and from onUpdatePlay when progress
            // completes. bIsFinsh turns every call after the first into a no-op.
            if (bIsFinsh) {
                return;
            }
            //停止下载
            pbDownLoad.stopPBDownLoad();
            // A negative result means an error. The path is cleared, progress is reset to "0%",
            // and nothing goes to the media library.
            if (result < 0) {
                fileFullPath = "";
                schedule = "0%";
            } else {
                //延迟1秒执行
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fileFullPath = pbDownLoad.videoFilePath;
                        // max is in seconds, so max 90 gives a duration of 90000 ms. Only a
                        // positive value is stored as the duration.
                        long time = (long) max * 1000;  // 单位是毫秒
                        String filePath = fileFullPath;
                        File file = new File(filePath);
                        boolean exists;
                        // A missing file is created empty and skipped for the media library. The
                        // success toast is shown either way.
                        if (file.exists()) {
                            exists = true;
                        } else {
                            Log.e("c", "\u6587\u4ef6\u4e0d\u5b58\u5728 path = " + filePath);
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            exists = false;
                        }
                        //将视频写入媒体库
                        if (exists) {
                            Log.d("c", "insertVideoToMediaStore filePath: " + filePath);
                            long createTime = System.currentTimeMillis();
                            ContentResolver contentResolver = mContext.getApplicationContext().getContentResolver();
                            ContentValues values = new ContentValues();
                            File videoFile = new File(filePath);
                            long modifyTime;
                            if (createTime <= 0L) {
                                modifyTime = System.currentTimeMillis();
                            } else {
                                modifyTime = createTime;
                            }
                            values.put("title", videoFile.getName());
                            values.put("_display_name", videoFile.getName());
                            values.put("date_modified", Long.valueOf(modifyTime));
                            values.put("date_added", Long.valueOf(modifyTime));
                            values.put("_size", Long.valueOf(videoFile.length()));
                            values.put("datetaken", Long.valueOf(createTime));
                            if (time > 0L) {
                                values.put("duration", Long.valueOf(time));
                            }
                            int sdkInt = Build.VERSION.SDK_INT;
                            String lowerPath = filePath.toLowerCase();
                            // Only a path ending in "3gp" gets video/3gp; every other ending gets
                            // video/mp4. The path is lowercased first, so "a.3GP" also gets
                            // video/3gp.
                            values.put("mime_type",
                                    !lowerPath.endsWith("mp4") && !lowerPath.endsWith("mpeg4") && lowerPath.endsWith("3gp")
                                            ? "video/3gp" : "video/mp4");
                            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            // On API 29 and above, the bytes are copied into the inserted row and
                            // the local file is deleted. Below 29, only the row's metadata is
                            // written.
                            if (sdkInt >= 29) {
                                try (OutputStream stream = contentResolver.openOutputStream(uri, "rw");
                                     RealBufferedSource bufferedSource = new RealBufferedSource(Okio.source(new File(filePath)))) {
                                    //复制文件内容到媒体库
                                    Sink sink = Okio.sink(stream);
                                    Buffer buffer = bufferedSource.bufferField;
                                    // Reads at most 8192 bytes at a time and writes only complete
                                    // segments inside the loop. The tail left in the buffer is
                                    // flushed after the loop.
                                    while (bufferedSource.source.read(buffer, 8192L) != -1L) {
                                        long byteCount = buffer.completeSegmentByteCount();
                                        if (byteCount > 0L) {
                                            sink.write(buffer, byteCount);
                                        }
                                    }
                                    if (buffer.size() > 0L) {
                                        sink.write(buffer, buffer.size());
                                    }
                                    // is_pending 0 is set after the copy, so the entry is
                                    // published only once its bytes are in place.
                                    values.put("is_pending", Integer.valueOf(0));
                                    contentResolver.update(uri, values, null, null);
                                    // The local file is deleted only after the copy and update
                                    // succeed. An IOException leaves it in place.
                                    new File(filePath).delete();
                                    Cursor cursor = contentResolver.query(uri, null, null, null);
                                    if (cursor != null) {
                                        Log.e("writeFile", "writeFile result :" + cursor.getCount());
                                        cursor.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    contentResolver.delete(uri, null, null);
                                    return;
                                }
                                contentResolver.update(uri, values, null, null);
                            }
                        }
                        ToastUtil.show(StringResourceIds.record_file_download_success, mContext);

                    }

                }, 1000);

                // Set immediately, not in the delayed runnable, so any further onEndPlay call
                // returns early.
                bIsFinsh = true;

                // The list's item listener drops the finished task (action 1).
                if (mDownLoadAdapter != null) {
                    PlaybackItemListener itemClickListener = mDownLoadAdapter.itemClickListener;
                    if (itemClickListener != null) {
                        itemClickListener.onDownloadAction(0, 1);
                    }

                }
            }
        }

        //播放状态：time单位是1/1000秒
        @Override
        public void onUpdatePlay(int time) {
            if (time < 0)
                return;

            // Before any progress has been recorded, a report beyond max seconds counts as 0. With
            // max 60, a first time of 70000 becomes 0.
            if (downSecond == 0 && time > max* 1000) {
                time = 0;
            }
            // When the same nonzero time repeats within 1500 ms of the end, progress jumps to the
            // finish value max * 1000. With max 60, time 58600 twice gives 58600 + 1500 >= 60000.
            if (time > 0 && downSecond == time && downSecond + 1500 >= max * 1000) {
                downSecond = max * 1000;
            } else {
                downSecond = time;
            }
            // A time beyond max * 1000 ms is also clamped to the finish value max * 1000.
            if (downSecond > max * 1000) {
                downSecond = max * 1000;
            }

            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(2);
            // The percent uses at most two decimals in US format. With max 60, 30000 ms gives
            // "50%".
            schedule = numberFormat.format((float) downSecond / (max * 1000) * 100.0F);
            schedule = schedule + "%";

            // downSecond equal to max * 1000 marks completion and ends the download with result 0.
            if (downSecond == max * 1000) {
                myPBDownLoadListener.onEndPlay(0);

            }
        }
    }


    //关闭下载
    public void stopPBDownLoad() {
        // Sets bIsFinsh so a later onEndPlay does nothing. Clears pbDownLoad so setPBDownLoad can
        // start again.
        if (pbDownLoad != null) {
            pbDownLoad.stopPBDownLoad();
            bIsFinsh = true;
            pbDownLoad = null;
        }
    }

}
