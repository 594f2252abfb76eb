package app.ui2;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.TimeUtils;

/**
 * Animation listener for animating view margins
 */
public final class MarginAnimationListener implements Animation.AnimationListener {
    public final View view;

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * top is always 0 here, so only left, right and bottom vary.
     */
    public MarginAnimationListener(LinearLayout layout, int left, int right, int bottom) {
        this.view = layout;
        this.left = left;
        this.top = 0;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the animation and setting real margins keeps the view at its end position
        // instead of snapping back.
        view.clearAnimation();
        // This constructor copies only width and height from the old params; earlier layout rules
        // are dropped.
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(view.getLayoutParams());
        // bottom - top equals bottom, since top is 0.
        layout.setMargins(TimeUtils.toPx(left), TimeUtils.toPx(top), TimeUtils.toPx(right), TimeUtils.toPx(bottom - top));
        view.setLayoutParams(layout);
    }
}
