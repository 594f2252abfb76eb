package task;

import android.os.Message;

import java.util.TimerTask;

import net.renvonia.cmsv7.view.Monitor.TrackPlayActivity;

/**
 * Playback tick of the older track screen: it runs on the timer's thread and only posts message 3
 * to the screen's handler.
 */
public final class TrackPlayTimerTask extends TimerTask {
    public final TrackPlayActivity activity;
    public final int kind;

    public TrackPlayTimerTask(TrackPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 3;
        activity.commandTask.sendMessage(message);
    }
}
