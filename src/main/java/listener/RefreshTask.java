package listener;

import android.os.Message;

import java.util.TimerTask;

import net.renvonia.cmsv7.view.Monitor.TrackPlayMPBDActivity;

/**
 * Playback tick of the Baidu track screen: it runs on the timer's thread and only posts message 3
 * to the screen's handler.
 */
public final class RefreshTask extends TimerTask {
    public final TrackPlayMPBDActivity activity;
    public final int kind;

    public RefreshTask(TrackPlayMPBDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 3;
        activity.handler.sendMessage(message);
    }
}
