package app.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends a view's fade: once the animation is over it is taken off the view.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    /** The only caller passes 2 (a fade). */
    public final int mode;

    public final View view;

    public AnimationEndListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }
}
