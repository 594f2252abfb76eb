package app.listener;

import android.media.MediaPlayer;
import android.util.Log;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public VideoErrorListener() {
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("GViewerApp", "VideoView MediaController \u64ad\u653e\u9519\u8bef: what=" + what + ", extra=" + extra);
        // Returning true marks the error as handled, so the player does not go on to call its
        // OnCompletionListener.
        return true;
    }
}
