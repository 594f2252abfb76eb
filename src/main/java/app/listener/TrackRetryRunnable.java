package app.listener;

import app.res.StringResourceIds;
import app.util.ToastUtil;

/**
 * Ends a track search on the UI thread. Kind 0 stops silently. Any other kind first shows the
 * search-failed message.
 */
public final class TrackRetryRunnable implements Runnable {
    private final int kind;
    private final TrackAsyncListener owner;

    public TrackRetryRunnable(TrackAsyncListener listener, int kind) {
        this.kind = kind;
        this.owner = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                owner.activity.prepareSearch();
                break;
            }

            default: {
                ToastUtil.show(StringResourceIds.track_search_failed, owner.activity);
                owner.activity.prepareSearch();
                break;
            }
        }
    }
}
