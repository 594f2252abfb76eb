package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.renvonia.gviewer.NetClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.listener.VideoGroupHolder;
import app.player.VideoEventListener;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Monitor.VideoGroupLayout;
import net.renvonia.common.play.VideoView;

/**
 * Live video of one channel of one device, through the native library's real-play handle.
 * GViewerApp keeps sixteen of them (workers); a VideoGroupLayout points each at one of its views
 * and hears that view's touches through it. The picture goes to videoView; the library hands over
 * no frames here, so the view stays black while the play, sound, record and snapshot state below
 * is kept as the user drives it.
 */
public class ChannelPlayer implements VideoEventListener {
    /** Folder of the last recording; the preview hands it to the media scanner. */
    public static String recordDir = "";

    /** Guards recording, which the grid reads from the UI thread. */
    public final Object lock = new Object();
    public Context context;
    public VideoGroupHolder groupListener;
    public VideoView videoView;
    public final RenderInfo renderInfo = new RenderInfo();
    /** Set when a group points this player at its views again, cleared when it lets go. */
    public boolean viewsRebound;

    public String devIdno = "";
    public String vehiName = "";
    public String chnName = "";
    public int channel;
    /** Video server of the device; empty means the library's own directory server. */
    public String lanIp = "";
    public int lanPort;
    public int userStatus;
    /** 0 main stream, 1 sub stream. */
    public int streamType = 1;
    /** 0 RTSP, 1 the private protocol. */
    public int protocolType;
    public int tid;
    public int alarmMask;

    /** Real-play handle, 0 while stopped. */
    public long handle;
    public boolean userStopped;
    /** The channel's sound is being played (the grid's "listen" mode). */
    public boolean recordModeOn;
    public boolean recording;
    public String recordFile;

    /** What the renderer draws into: the target view, the video size and the scale switch. */
    public static final class RenderInfo {
        public VideoView videoView;
        public boolean drawScale = true;
        public int width;
        public int height;
    }

    public final boolean isPlaying() {
        return handle != 0;
    }

    /**
     * Opens the channel on the device and starts the stream; realMode asks for the shortest delay
     * instead of smooth play. A channel that plays already, or has no device, is left alone.
     */
    public final void startPlay(boolean realMode) {
        if (handle != 0 || devIdno == null || devIdno.isEmpty()) {
            return;
        }
        handle = NetClient.RPOpenRealPlay(devIdno, channel, streamType);
        if (lanIp != null && !lanIp.isEmpty()) {
            NetClient.RPSetRealServer(handle, lanIp, lanPort, "");
        }
        NetClient.RPStartRealPlay(handle, protocolType, realMode);
        if (videoView != null) {
            videoView.invalidate();
        }
    }

    /**
     * Ends recording and sound and closes the stream; the view is cleared.
     */
    public final void stopPlay() {
        if (handle == 0) {
            return;
        }
        stopRecord();
        recordModeOn = false;
        NetClient.RPStopRealPlay(handle);
        handle = 0;
        renderInfo.width = 0;
        renderInfo.height = 0;
        if (videoView != null) {
            videoView.setImageDrawable(null);
        }
    }

    public final void enableRecordMode() {
        if (handle != 0) {
            NetClient.RPPlaySound(handle, true);
            recordModeOn = true;
        }
    }

    public final void disableRecordMode() {
        if (handle != 0 && recordModeOn) {
            NetClient.RPPlaySound(handle, false);
        }
        recordModeOn = false;
    }

    public final void sendPtz(int command) {
        if (handle != 0) {
            NetClient.RPPtzControl(handle, command, 0);
        }
    }

    public final boolean canRecord() {
        synchronized (lock) {
            return handle != 0 && !recording;
        }
    }

    /**
     * Records the stream to devIdno_channel_time.mp4 in the record folder.
     */
    public final void startRecord() {
        File dir = context.getExternalFilesDir("record");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "record");
        }
        dir.mkdirs();
        recordDir = dir.getAbsolutePath();
        String file = recordDir + "/" + devIdno + "_" + (channel + 1) + "_" + timeText() + ".mp4";
        if (NetClient.RPStartRecord(handle, file) == 0) {
            synchronized (lock) {
                recordFile = file;
                recording = true;
            }
        }
    }

    /**
     * Returns true when a recording was running and is now closed.
     */
    public final boolean stopRecord() {
        synchronized (lock) {
            if (!recording) {
                return false;
            }
            recording = false;
        }
        NetClient.RPStopRecord(handle);
        return true;
    }

    /**
     * Saves the picture the view shows as devIdno_channel_time.jpg in the app's picture folder. The
     * picture is the video size when frames have come, otherwise the view's size.
     */
    public final boolean capture() {
        if (handle == 0 || videoView == null) {
            return false;
        }
        int w = renderInfo.width > 0 ? renderInfo.width : videoView.getWidth();
        int h = renderInfo.height > 0 ? renderInfo.height : videoView.getHeight();
        if (w <= 0 || h <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        Drawable frame = videoView.getDrawable();
        if (frame != null) {
            frame.setBounds(0, 0, w, h);
            frame.draw(canvas);
        }
        String path = ((GViewerApp) context.getApplicationContext()).getPicturesPath()
                + devIdno + "_" + (channel + 1) + "_" + timeText() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    private static String timeText() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
    }

    /** A touch on the cell gives it the focus. */
    @Override
    public final void onTouchDown(VideoView view, Integer index) {
        if (groupListener != null) {
            VideoGroupLayout layout = groupListener.layout;
            layout.setFocusIndex(index);
            layout.notifyPlayBar();
        }
    }

    /** A tap (or a downward swipe) is the screen's tap: it may show the controls. */
    @Override
    public final void onSingleTap(VideoView view, Integer index) {
        if (groupListener != null && groupListener.layout.clickListener != null) {
            groupListener.layout.clickListener.run();
        }
    }

    /** A double tap switches between the grid and the focused cell alone. */
    @Override
    public final void onDoubleClick(VideoView view, Integer index) {
        if (groupListener != null) {
            VideoGroupLayout layout = groupListener.layout;
            if (layout.fullScreen) {
                layout.exitFullScreen();
            } else {
                layout.enterFullScreen();
            }
        }
    }

    @Override
    public final void onSwipeLeft(VideoView view, Integer index) {
        if (groupListener != null) {
            groupListener.layout.nextPage();
        }
    }

    @Override
    public final void onSwipeRight(VideoView view, Integer index) {
        if (groupListener != null) {
            groupListener.layout.previousPage();
        }
    }

    /** An upward swipe means nothing to a live channel. */
    @Override
    public final void onSwipeUp(VideoView view, Integer index) {
    }
}
