package net.renvonia.cmsv7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import app.ui2.SwipeFlingRunnable;
import app.ui2.TouchMode;

/**
 * A list row that slides left to uncover its menu. The first child is the row itself; the other
 * children are the menu buttons, laid out to its right. scrollOffset runs from 0 (closed) to
 * -maxScrollOffset (open).
 */
public class SwipeItemLayout extends FrameLayout {
    /** Quintic ease-out, used by the fling scroller. */
    public static final Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public int scrollOffset;
    public int maxScrollOffset;
    public TouchMode touchMode = TouchMode.RESET;
    public final SwipeFlingRunnable flingRunnable;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingRunnable = new SwipeFlingRunnable(this, context);
    }

    /** The topmost child of parent whose bounds hold (x, y), or null. */
    public static View findTopChildUnder(ViewGroup parent, int x, int y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public TouchMode getTouchMode() {
        return touchMode;
    }

    /** Leaving FLING stops a running fling where it is. */
    public void setTouchMode(TouchMode mode) {
        if (touchMode == TouchMode.FLING && mode != TouchMode.FLING) {
            flingRunnable.abort();
        }
        touchMode = mode;
    }

    /**
     * Moves the row by deltaX, kept between -maxScrollOffset and 0. Returns true when the move
     * reached the end it was heading for, so a fling can stop there.
     */
    public boolean trackMotionScroll(int deltaX) {
        int offset = scrollOffset + deltaX;
        if (offset > 0) {
            offset = 0;
        } else if (offset < -maxScrollOffset) {
            offset = -maxScrollOffset;
        }
        int applied = offset - scrollOffset;
        scrollOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(applied);
        }
        return (deltaX < 0 && offset == -maxScrollOffset) || (deltaX > 0 && offset == 0);
    }

    /** A fast swipe opens (leftwards) or closes (rightwards); a slow one settles. */
    public void fling(int xVelocity) {
        if (Math.abs(xVelocity) > flingRunnable.minFlingVelocity) {
            scrollTo(xVelocity < 0 ? -maxScrollOffset : 0);
        } else {
            settle();
        }
    }

    /** Slides to whichever end is nearer: open past half the menu width, otherwise closed. */
    public void settle() {
        scrollTo(Math.abs(scrollOffset) > maxScrollOffset / 2 ? -maxScrollOffset : 0);
    }

    public void close() {
        if (scrollOffset != 0) {
            scrollTo(0);
        }
    }

    public final void scrollTo(int endX) {
        setTouchMode(TouchMode.RESET);
        flingRunnable.startFling(scrollOffset, endX);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = scrollOffset;
        int menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            child.layout(x, 0, x + width, child.getMeasuredHeight());
            x += width;
            if (i > 0) {
                menuWidth += width;
            }
        }
        maxScrollOffset = menuWidth;
    }
}
