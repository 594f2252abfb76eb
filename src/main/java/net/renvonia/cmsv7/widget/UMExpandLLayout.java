package net.renvonia.cmsv7.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.listener.DeferredTask;

/**
 * Linear layout that can fold its height away and open it again with an animation. count is the
 * measured full height, taken once after the first layout pass.
 */
public class UMExpandLLayout extends LinearLayout {
    public int count;
    public UMExpandLLayout layout;
    public boolean expanded = true;
    public int expandHeight;

    public UMExpandLLayout(Context context) {
        this(context, null);
    }

    public UMExpandLLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UMExpandLLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.layout = this;
        // Posted so the height is read after the layout has been measured.
        post(new DeferredTask(this, 6));
    }

    /**
     * Animates to the given height when expanded, or to 0 when folded. A height of 0 or less
     * means the measured full height.
     */
    public final void animateExpand(int height) {
        int full = height > 0 ? height : this.count;
        int from = getHeight();
        int to = this.expanded ? full : 0;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.height = (Integer) animation.getAnimatedValue();
                    setLayoutParams(params);
                }
            }
        });
        animator.start();
    }
}
