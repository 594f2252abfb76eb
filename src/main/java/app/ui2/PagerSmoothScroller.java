package app.ui2;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

import net.renvonia.cmsv7.widget.PagerGridLayoutManager;

public final class PagerSmoothScroller extends LinearSmoothScroller {
    public final RecyclerView recyclerView;

    public PagerSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    /**
     * Milliseconds needed to scroll one pixel.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 480 dpi this is 0.125 ms per pixel, so 800 px takes about 100 ms.
        return 60.0f / displayMetrics.densityDpi;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action acquireTarget) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager, nothing is scrolled.
        if (layoutManager == null) {
            return;
        }

        if (layoutManager instanceof PagerGridLayoutManager) {
            // The snap offset of the target's adapter position gives the distance still to travel.
            int[] distances = ((PagerGridLayoutManager) layoutManager).getSnapOffset(recyclerView.getChildAdapterPosition(targetView));
            int dx = distances[0];
            int dy = distances[1];

            // Duration follows the longer axis, so a diagonal snap takes the time of its larger
            // part.
            final int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));

            // A time of 0 means there is nothing to move, and the action is left untouched.
            if (time > 0) {
                // distance, duration and interpolator of the scroll action
                acquireTarget.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }
}
