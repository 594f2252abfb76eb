package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.renvonia.gviewer.NetClient;

import java.io.FileOutputStream;
import java.io.IOException;

import media.AudioSession;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.common.play.VideoView;

/**
 * Plays one recorded file from a device. While it plays, the stream's position is read every half
 * second and handed to the callback; at the file's end the callback is told to go on with the next
 * file. A tap on the picture goes to the callback as well.
 */
public class PlaybackPlayer implements VideoEventListener, Runnable {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VideoView videoView;
    public PlaybackCallback callback;
    public String devIdno;
    public String lanIp;
    public int lanPort;
    public long playHandle;
    public boolean begun;
    public boolean soundOn;
    public AudioSession audioSession;

    public PlaybackPlayer(Context context) {
        this.context = context;
    }

    public final boolean isPlaying() {
        return playHandle != 0;
    }

    public final boolean isSoundOn() {
        return soundOn;
    }

    public final boolean hasAudio() {
        return audioSession != null;
    }

    /**
     * Opens the file (its search record, length bytes long) on channel; an earlier file is stopped
     * first.
     */
    public final void startPlay(int length, int channel, byte[] fileInfo) {
        stopPlay();
        playHandle = NetClient.PBOpenPlayBackEx(context.getExternalCacheDir().getPath() + "/");
        if (lanIp != null) {
            NetClient.PBSetRealServer(playHandle, lanIp, lanPort, "");
        }
        NetClient.PBDownloadPlayback(playHandle, fileInfo, length, channel, 0, 0, 0, "");
        begun = false;
        if (soundOn) {
            audioSession = new AudioSession();
        }
        handler.postDelayed(this, 500);
    }

    public final void stopPlay() {
        handler.removeCallbacks(this);
        if (playHandle != 0) {
            NetClient.PBClosePlayBack(playHandle);
            playHandle = 0;
        }
        if (audioSession != null) {
            audioSession.release();
            audioSession = null;
        }
        if (videoView != null) {
            videoView.setImageDrawable(null);
        }
    }

    public final void setPause(boolean pause) {
        NetClient.PBPausePlay(playHandle, pause);
    }

    public final void setPlaySpeed(int speed) {
        NetClient.PBSetPlaySpeed(playHandle, speed);
    }

    /**
     * Holds the picture and steps one frame (40 ms) on.
     */
    public final void playFrame() {
        setPause(true);
        NetClient.PBSetPlayTime(playHandle, NetClient.PBGetPlayTime(playHandle) + 40);
    }

    public final void setSoundOn(boolean on) {
        soundOn = on;
        if (on && isPlaying() && audioSession == null) {
            audioSession = new AudioSession();
        } else if (!on && audioSession != null) {
            audioSession.release();
            audioSession = null;
        }
    }

    /**
     * Saves the picture shown as devIdno_time.jpg in the app's picture folder.
     */
    public final void capture() {
        Bitmap bitmap = Bitmap.createBitmap(videoView.getWidth(), videoView.getHeight(), Bitmap.Config.ARGB_8888);
        videoView.draw(new Canvas(bitmap));
        String path = ((GViewerApp) context.getApplicationContext()).getPicturesPath() + devIdno + "_"
                + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress poll. A failed stream stops; a finished one stops and asks for the next file.
     */
    @Override
    public final void run() {
        int time = NetClient.PBGetPlayTime(playHandle);
        int state = NetClient.PBGetPlayState(playHandle);
        if (time < 0 || state < 0) {
            stopPlay();
            callback.onPlayStopped();
            return;
        }
        if (!begun) {
            begun = true;
            callback.onBeginPlay();
        }
        callback.onSeekProgress(time / 1000, time / 1000);
        if (state == 1) {
            stopPlay();
            callback.onPlayStopped();
            callback.playNextFile();
            return;
        }
        handler.postDelayed(this, 500);
    }

    @Override
    public final void onTouchDown(VideoView view, Integer index) {
    }

    @Override
    public final void onSingleTap(VideoView view, Integer index) {
        callback.onPlayerClick();
    }

    @Override
    public final void onDoubleClick(VideoView view, Integer index) {
    }

    @Override
    public final void onSwipeLeft(VideoView view, Integer index) {
    }

    @Override
    public final void onSwipeRight(VideoView view, Integer index) {
    }

    @Override
    public final void onSwipeUp(VideoView view, Integer index) {
    }
}
