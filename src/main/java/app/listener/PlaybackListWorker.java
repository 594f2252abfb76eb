package app.listener;

import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import render.RefreshTask;

/**
 * Mode 0 expects a PlaybackListActivity as target and any other mode a RefreshTask; the
 * two-argument constructor must keep them paired or the cast in run throws ClassCastException.
 */
public final class PlaybackListWorker extends Thread {
    public int mode;
    public final Object target;
    public boolean stopped = false;

    public PlaybackListWorker(RefreshTask refreshTask) {
        this(refreshTask, 1);
    }

    public PlaybackListWorker(PlaybackListActivity playbackListActivity) {
        this(playbackListActivity, 0);
    }

    public PlaybackListWorker(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Polls the download list until it is empty, then stops the activity's download thread
                while (!this.stopped) {
                    PlaybackListActivity playbackListActivity = (PlaybackListActivity) this.target;
                    // While the title popup is showing, UI work is posted to the UI thread on each
                    // 3-second pass.
                    if (playbackListActivity.titleAdapter != null && playbackListActivity.titlePopup.isShowing()) {
                        playbackListActivity.runOnUiThread(new PlaybackSearchRunnable(playbackListActivity, 1));
                    }
                    if (playbackListActivity.downloadTasks.size() == 0) {
                        break;
                    }
                    try {
                        // An interrupt only cuts this sleep short; the loop continues until
                        // stopped is set or the download list is empty.
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                this.stopped = true;
                PlaybackListActivity playbackListActivity = (PlaybackListActivity) this.target;
                PlaybackListWorker downloadThread = playbackListActivity.downloadThread;
                if (downloadThread != null) {
                    switch (downloadThread.mode) {
                        case 0:
                            downloadThread.stopped = true;
                            break;
                        default:
                            downloadThread.stopped = true;
                            break;
                    }
                    // The activity's reference is cleared before the interrupt, so it no longer
                    // points at a stopped thread.
                    playbackListActivity.downloadThread = null;
                    downloadThread.interrupt();
                }
                return;
            default:
                // Refreshes about every 20 ms, roughly 50 times a second; an interrupt is caught
                // and the loop keeps running until stopped is set.
                while (!this.stopped) {
                    try {
                        ((RefreshTask) this.target).refresh();
                        Thread.sleep(20L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                this.stopped = true;
                return;
        }
    }
}
