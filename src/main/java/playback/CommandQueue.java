package playback;

import com.renvonia.gviewer.NetClient;

/**
 * The progress thread of a playback download: every half second it reads how far the download has
 * come and tells the listener, until the download ends (result 0), fails (a negative result) or
 * is stopped.
 */
public final class CommandQueue extends Thread {
    public final ChartView view;

    public CommandQueue(ChartView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CookieStore listener = view.pbDownLoadListener;
        listener.onBeginPlay();
        while (true) {
            int time;
            int state;
            synchronized (view.lock) {
                if (view.stopped) {
                    return;
                }
                time = NetClient.PBGetPlayTime(view.playbackHandle);
                state = NetClient.PBGetPlayState(view.playbackHandle);
            }
            if (state < 0) {
                listener.onEndPlay(state);
                return;
            }
            listener.onUpdatePlay(time);
            if (state == 1) {
                listener.onEndPlay(0);
                return;
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
