package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.TimeUtils;

public final class RuleAnimationListener implements Animation.AnimationListener {
    public final View view;

    public final int rule;
    public final int anchor;
    public final int margin;

    /**
     * 0 adds a layout rule; any other value reuses rule, anchor and margin as left, top and right
     * margins.
     */
    public final int mode;

    public RuleAnimationListener(LinearLayout layout, int rule, int anchor, int margin, int mode) {
        this.mode = mode;
        this.view = layout;
        this.rule = rule;
        this.anchor = anchor;
        this.margin = margin;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mode){
            case 0:
                view.clearAnimation();
                // The fresh params carry only width and height, so this rule is the only one
                // applied.
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(view.getLayoutParams());
                layout.addRule(rule, anchor);
                // In mode 0, only the right margin is set; the others are cleared to 0.
                layout.setMargins(0, 0, TimeUtils.toPx(margin), 0);
                view.setLayoutParams(layout);
                break;
            default:
                view.clearAnimation();
                ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(view.getLayoutParams());
                // The bottom margin is always 0 in this mode.
                lp.setMargins(TimeUtils.toPx(rule), TimeUtils.toPx(anchor), TimeUtils.toPx(margin), 0);
                view.setLayoutParams(lp);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
