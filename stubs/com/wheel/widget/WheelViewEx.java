/*
 * Stand-in for com.wheel.widget.WheelViewEx, part of the android-wheel copy that the app carries
 * (its sources are not in the tree): a View drawing visibleItems items of its adapter around the
 * current one. Dragging scrolls it (applyScroll), letting go snaps to the current item. The app's
 * fling code (app.wheel.WheelFlinger, WheelScrollHandler) reads flinger, scrollingListeners,
 * scrollingOffset and scrollingPerformed directly; flinger is whatever that code sets.
 */
package com.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.LinkedList;
import java.util.List;

import app.wheel.WheelFlinger;

public class WheelViewEx extends View {

    public WheelFlinger flinger;
    public final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    public int scrollingOffset;
    public boolean scrollingPerformed;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final Paint linePaint = new Paint();
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private int itemHeight;
    private LinearLayout itemsLayout;
    private float lastY;

    public WheelViewEx(Context context) {
        this(context, null);
    }

    public WheelViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // An index past either end is clamped to the first or last item here, whereas
        // android-wheel's WheelView ignores such an index unless the wheel is cyclic, a mode this
        // stub lacks.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Moves the items by delta px; every whole item passed moves the current item by one. */
    public static void applyScroll(WheelViewEx wheel, int delta) {
        wheel.scrollingOffset += delta;
        if (wheel.itemHeight == 0 || wheel.viewAdapter == null) {
            wheel.invalidate();
            return;
        }
        int offset = wheel.scrollingOffset;
        int position = wheel.currentItem - offset / wheel.itemHeight;
        position = Math.max(0, Math.min(position, wheel.viewAdapter.getItemsCount() - 1));
        offset -= (wheel.currentItem - position) * wheel.itemHeight;
        wheel.setCurrentItem(position);
        wheel.scrollingOffset = Math.max(-wheel.itemHeight, Math.min(offset, wheel.itemHeight));
        wheel.invalidate();
    }

    /** Lays out the items from currentItem - visibleItems / 2 - 1 to currentItem + visibleItems / 2 + 1. */
    private void buildItems(int width) {
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        View current = viewAdapter.getItem(currentItem, null, itemsLayout);
        current.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        current.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = Math.max(1, current.getMeasuredHeight());
        int half = visibleItems / 2 + 1;
        for (int k = currentItem - half; k <= currentItem + half; k++) {
            View item = k == currentItem ? current : viewAdapter.getItem(k, null, itemsLayout);
            if (item == null) {
                item = new View(getContext());
            }
            itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && viewAdapter != null
                && viewAdapter.getItemsCount() > 0) {
            buildItems(width);
            height = itemHeight * visibleItems;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Every frame builds new item views from the adapter, while android-wheel's WheelView
        // reuses its item views through a recycler.
        buildItems(getWidth());
        int half = visibleItems / 2 + 1;
        int top = getHeight() / 2 - itemHeight / 2 - half * itemHeight + scrollingOffset;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        int middle = getHeight() / 2;
        // Only two lines mark the selected row here; android-wheel's WheelView draws a center
        // drawable and top and bottom shadows instead.
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (!scrollingPerformed) {
                    scrollingPerformed = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                applyScroll(this, (int) (event.getY() - lastY));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Letting go puts the items back on the current one at once, and flinger is never
                // called here, whereas android-wheel's WheelView flings with its scroller and then
                // animates the snap.
                scrollingOffset = 0;
                invalidate();
                if (scrollingPerformed) {
                    scrollingPerformed = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
