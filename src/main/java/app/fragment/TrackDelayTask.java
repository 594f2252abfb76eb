package app.fragment;

import android.os.Message;

import java.util.TimerTask;

import net.renvonia.cmsv7.fragment.TrackPlayFragment;

/**
 * Timer task that only posts to the fragment's handler: what = 4 when type is 0, and what = 3 for
 * every other type.
 */
public final class TrackDelayTask extends TimerTask {

    public final int type;
    public final TrackPlayFragment fragment;

    public TrackDelayTask(TrackPlayFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                // The task runs on the timer thread, so the work is handed to the handler instead
                // of being done here.
                Message msg = new Message();
                msg.what = 4;
                fragment.handler.sendMessage(msg);
            }
            default -> {
                Message msg = new Message();
                msg.what = 3;
                fragment.handler.sendMessage(msg);
            }
        }
    }
}
