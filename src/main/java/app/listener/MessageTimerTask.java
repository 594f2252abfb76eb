package app.listener;

import android.os.Message;

import java.util.TimerTask;

import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

/**
 * Timer task that posts to the activity's handler. Kind 0 sends what 4, and any other kind sends
 * what 3.
 */
public final class MessageTimerTask extends TimerTask {
    private final int kind;
    private final TrackPlayMPActivity activity;

    public MessageTimerTask(TrackPlayMPActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = null;

        switch (kind) {
            case 0: {
                // Each run sends a new Message, because a Message still in the queue cannot be
                // sent again.
                msg = new Message();
                msg.what = 4;
                activity.myHandler.sendMessage(msg);
                break;
            }

            default: {
                msg = new Message();
                msg.what = 3;
                activity.myHandler.sendMessage(msg);
                break;
            }
        }
    }
}
