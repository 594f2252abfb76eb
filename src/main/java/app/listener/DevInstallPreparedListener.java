package app.listener;

import android.media.MediaPlayer;
import android.util.Log;

import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;

/**
 * Playback of the activity's videoView starts as soon as the media player reports it is prepared.
 */
public final class DevInstallPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DevInstallActivity activity;

    public DevInstallPreparedListener(DevInstallActivity devInstallActivity) {
        this.activity = devInstallActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Log.i("GViewerApp", "VideoView onPrepared");
        this.activity.videoView.start();
    }
}
