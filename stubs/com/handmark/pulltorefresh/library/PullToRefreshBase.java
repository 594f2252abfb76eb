/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh, served
 * by no registry). A vertical LinearLayout holding a label row above the refreshable view. Pulling
 * down at the top (or up at the bottom, in Mode.BOTH) past the threshold and letting go starts a
 * refresh: the label shows the refreshing text and the listener is called; onRefreshComplete()
 * hides the label again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {

    public enum Mode {
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * One label row above the list serves pulls from either end; the library has separate header
     * and footer loading layouts.
     */
    private final TextView header;
    private final T refreshableView;
    /**
     * Null until setMode is called, and null turns pulling off in onInterceptTouchEvent; the
     * library starts in PULL_FROM_START, and its Mode also has DISABLED and PULL_FROM_END.
     */
    private Mode mode;
    private OnRefreshListener2<T> listener;
    private CharSequence pullLabel = "";
    private CharSequence refreshingLabel = "";
    private CharSequence releaseLabel = "";
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first (start) or last (end) row in full. */
    protected abstract boolean isReadyForPull(boolean start);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Both flags are ignored, so the labels are shared by both ends; the library returns a
        // proxy over only the chosen header or footer layouts.
        return this;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /** Starts a refresh from the start, as a pull down would. */
    public final void setRefreshing() {
        refresh(true);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    private void refresh(boolean start) {
        refreshing = true;
        header.setText(refreshingLabel);
        header.setVisibility(VISIBLE);
        if (listener != null) {
            if (start) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == null || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && (dy > threshold() && isReadyForPull(true) || -dy > threshold() && isReadyForPull(false));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        boolean pastRelease = Math.abs(dy) > 3 * threshold();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                header.setText(pastRelease ? releaseLabel : pullLabel);
                header.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
                if (pastRelease) {
                    refresh(dy > 0);
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                header.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }

    private float threshold() {
        return 16 * getResources().getDisplayMetrics().density;
    }
}
