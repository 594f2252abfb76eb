package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import net.renvonia.cmsv7.widget.PagerGridLayoutManager;

/**
 * Snaps whole pages of a PagerGridLayoutManager; other layout managers get zero offsets or no snap
 * view.
 */
public final class PagerSnapHelper extends SnapHelper {
    public RecyclerView recyclerView;

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // recyclerView is set in attachToRecyclerView, so this throws if called before b.
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (recyclerView.getAdapter() == null) {
            return false;
        }
        // Uses the same 1000 threshold as findTargetSnapPosition. A fast fling only across the scroll axis passes here,
        // but findTargetSnapPosition then returns NO_POSITION, so this returns false.
        if (Math.abs(velocityY) > 1000 || Math.abs(velocityX) > 1000) {

            boolean snapFromSuper = false;

            if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
                final RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);
                if (smoothScroller != null) {
                    final int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
                    if (targetPosition != RecyclerView.NO_POSITION) {
                        smoothScroller.setTargetPosition(targetPosition);
                        layoutManager.startSmoothScroll(smoothScroller);
                        snapFromSuper = true;
                    }
                }
            }

            return snapFromSuper;
        }

        return false;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // Kept for onFling and createScroller, which use the stored view rather than a parameter.
        this.recyclerView = recyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        final int position = layoutManager.getPosition(targetView);
        // Anything other than PagerGridLayoutManager gets {0, 0}, so no snap movement.
        int[] out = new int[2];

        if (layoutManager instanceof PagerGridLayoutManager) {
            out = ((PagerGridLayoutManager) layoutManager).getSnapOffset(position);
        }

        return out;
    }

    @Override
    public LinearSmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Only ScrollVectorProvider layout managers get a PagerSmoothScroller; otherwise onFling gets null and does not
        // scroll.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new PagerSmoothScroller(recyclerView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager pageLayoutManager = ((PagerGridLayoutManager) layoutManager);
            View focusedChild = pageLayoutManager.getFocusedChild();
            if (focusedChild != null) {
                return focusedChild;
            }

            int focusedPosition;

            if (pageLayoutManager.getChildCount() > 0) {
                focusedPosition = pageLayoutManager.findPageIndex() * pageLayoutManager.perPageCount;
                for (int i = 0; i < pageLayoutManager.getChildCount(); i++) {
                    View child = pageLayoutManager.getChildAt(i);
                    if (pageLayoutManager.getPosition(child) == focusedPosition) {
                        return child;
                    }
                }

                return pageLayoutManager.getChildAt(0);
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager pagerGridLayoutManager = ((PagerGridLayoutManager) layoutManager);
            // Horizontal scrolling is checked first; vertical velocity counts only when horizontal
            // scrolling is off.
            boolean canScrollHorizontal = layoutManager.canScrollHorizontally();
            final int mPerPageCount = pagerGridLayoutManager.perPageCount;

            if (canScrollHorizontal) {
                if (velocityX > 1000) {
                    int currentFirstPage = pagerGridLayoutManager.currentPageIndex + 1;
                    if (currentFirstPage >= pagerGridLayoutManager.getTotalPageCount()) {
                        currentFirstPage = pagerGridLayoutManager.getTotalPageCount() - 1;
                    }
                    // Sets selectedPage before the scroll runs, so the indicator moves right away.
                    pagerGridLayoutManager.selectedPage = currentFirstPage;
                    return currentFirstPage * mPerPageCount;
                } else if (velocityX < -1000) {
                    int currentFirstPage = pagerGridLayoutManager.currentPageIndex - 1;
                    if (currentFirstPage < 0) {
                        currentFirstPage = 0;
                    }
                    pagerGridLayoutManager.selectedPage = currentFirstPage;
                    return currentFirstPage * mPerPageCount;
                }
            } else if (layoutManager.canScrollVertically()) {
                if (velocityY > 1000) {
                    int currentFirstPage = pagerGridLayoutManager.currentPageIndex + 1;
                    if (currentFirstPage >= pagerGridLayoutManager.getTotalPageCount()) {
                        currentFirstPage = pagerGridLayoutManager.getTotalPageCount() - 1;
                    }
                    pagerGridLayoutManager.selectedPage = currentFirstPage;
                    return currentFirstPage * mPerPageCount;
                } else if (velocityY < -1000) {
                    int currentFirstPage = pagerGridLayoutManager.currentPageIndex - 1;
                    if (currentFirstPage < 0) {
                        currentFirstPage = 0;
                    }
                    pagerGridLayoutManager.selectedPage = currentFirstPage;
                    return currentFirstPage * mPerPageCount;
                }
            }
        }
        // Also returned for flings at or under 1000 on the scroll axis.
        return RecyclerView.NO_POSITION;
    }
}
