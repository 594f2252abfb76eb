package playback;

import android.content.Context;

import com.renvonia.gviewer.NetClient;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * One playback download from a device: the handle, what is fetched (device, file time and type,
 * the range in picWidth/picHeight as milliseconds from the file's begin) and where it is saved.
 * The file goes to the app's download folder, named by the time the download was made.
 */
public class ChartView {
    public final Context context;
    public final Object lock = new Object();
    public CookieStore pbDownLoadListener;
    public String playbackPswd;
    public int picWidth;
    public int picHeight;
    public String realServerIp;
    public int realServerPort;
    public String deviceNo;
    public String fileTime;
    public int fileType;
    public long playbackHandle;
    public final String savePath;
    public final String videoFilePath;
    public boolean stopped = true;
    public CommandQueue downloadThread;

    public ChartView(Context context) {
        this.context = context;
        this.savePath = ((GViewerApp) context.getApplicationContext()).getDownloadPath() + "/"
                + System.currentTimeMillis() + ".mp4";
        this.videoFilePath = savePath;
    }

    /**
     * Closes the handle and ends the progress thread.
     */
    public final void stopPBDownLoad() {
        synchronized (lock) {
            stopped = true;
            if (playbackHandle != 0L) {
                NetClient.PBClosePlayBack(playbackHandle);
                playbackHandle = 0L;
            }
        }
        Thread thread = downloadThread;
        if (thread != null) {
            downloadThread = null;
            if (thread != Thread.currentThread()) {
                thread.interrupt();
            }
        }
    }
}
