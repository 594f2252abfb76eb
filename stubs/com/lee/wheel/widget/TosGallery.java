/*
 * Stand-in for com.lee.wheel.widget.TosGallery, part of the wheel-picker library that the app
 * carries: lays the items out in a row (a column when vertical) with the selected one in the
 * middle; dragging moves the selection item by item, wrapping round when scroll cycle is on.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TosGallery extends TosAbsSpinner {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    boolean vertical;
    private boolean scrollCycle;
    private int offset;
    private int itemSize = 1;
    private float lastPos;

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollCycle(boolean scrollCycle) {
        this.scrollCycle = scrollCycle;
        requestLayout();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        removeAllViewsInLayout();
        selectedView = null;
        int count = getCount();
        if (count == 0 || selectedPosition < 0 || selectedPosition >= count) {
            return;
        }
        int width = r - l;
        int height = b - t;
        selectedView = addItem(selectedPosition, width, height);
        itemSize = Math.max(1, vertical ? selectedView.getMeasuredHeight() : selectedView.getMeasuredWidth());
        int half = (vertical ? height : width) / itemSize / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int position = selectedPosition + k;
            if (scrollCycle) {
                position = (position % count + count) % count;
            } else if (position < 0 || position >= count) {
                continue;
            }
            View child = k == 0 ? selectedView : addItem(position, width, height);
            int start = (vertical ? height : width) / 2 - itemSize / 2 + k * itemSize + offset;
            if (vertical) {
                child.layout(0, start, width, start + itemSize);
            } else {
                child.layout(start, 0, start + itemSize, height);
            }
        }
    }

    private View addItem(int position, int width, int height) {
        View child = getAdapter().getView(position, null, this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        addViewInLayout(child, -1, lp, true);
        if (vertical) {
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childSpec(lp.height));
        } else {
            child.measure(childSpec(lp.width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        return child;
    }

    private static int childSpec(int size) {
        return size > 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /** Moves the selection one item back (-1) or on (1), if there is an item there. */
    private boolean step(int direction) {
        int count = getCount();
        int position = selectedPosition + direction;
        if (scrollCycle) {
            position = (position + count) % count;
        } else if (position < 0 || position >= count) {
            return false;
        }
        selectedPosition = position;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        float pos = vertical ? event.getY() : event.getX();
        // This stub's gallery only follows a drag, changing the selection one item at a time. The
        // library's gallery, which is based on Android's Gallery, also flings and animates back to
        // centre. Here, lifting the finger just sets the offset back to 0 and reports the
        // selection.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPos = pos;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += (int) (pos - lastPos);
                lastPos = pos;
                while (offset > itemSize / 2 && step(-1)) {
                    offset -= itemSize;
                }
                while (offset < -itemSize / 2 && step(1)) {
                    offset += itemSize;
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                requestLayout();
                fireSelected();
                return true;
            default:
                return true;
        }
    }
}
