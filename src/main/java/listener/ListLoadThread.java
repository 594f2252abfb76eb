package listener;

import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;

/**
 * Redraws the download list of the recording list (Baidu-map screen) every 3 seconds while its
 * popup shows, until the list is empty or quit is called.
 */
public final class ListLoadThread extends Thread {
    public final PlaybackListBDActivity activity;
    public volatile boolean stopped;

    public ListLoadThread(PlaybackListBDActivity activity) {
        this.activity = activity;
    }

    public final void quit() {
        stopped = true;
    }

    @Override
    public final void run() {
        while (!stopped) {
            if (activity.titleAdapter != null && activity.titlePopup.isShowing()) {
                activity.runOnUiThread(new PlaybackCallback(activity, 1));
            }
            if (activity.titleItems.size() == 0) {
                break;
            }
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        stopped = true;
        if (activity.pollingThread == this) {
            activity.pollingThread = null;
        }
    }
}
