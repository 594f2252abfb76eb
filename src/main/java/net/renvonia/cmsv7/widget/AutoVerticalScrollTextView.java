package net.renvonia.cmsv7.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.ui2.VerticalScrollAnimation;

//控件:向上滚动的TextView，可用于走马灯式的滚动字幕效果
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public final Context context;
    public VerticalScrollAnimation inAnimation;
    public VerticalScrollAnimation outAnimation;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be set before setFactory, because setFactory calls makeView right away to
        // build the two child TextViews.
        this.context = context;

        setFactory(this);

        this.inAnimation = new VerticalScrollAnimation(this,true);
        // Both animations run 1200 ms with acceleration and do not keep their end state.
        inAnimation.setDuration(1200);
        inAnimation.setFillAfter(false);
        inAnimation.setInterpolator(new AccelerateInterpolator());

        this.outAnimation = new VerticalScrollAnimation(this,false);
        outAnimation.setDuration(1200);
        outAnimation.setFillAfter(false);
        outAnimation.setInterpolator(new AccelerateInterpolator());

        // 设置动画效果
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    @Override
    public final View makeView() {
        // Each child is a single line, 16 sp, black and centred horizontally, with overflow
        // ellipsised at the end.
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER_HORIZONTAL);
        t.setTextSize(16);
        t.setSingleLine(true);
        t.setGravity(Gravity.CENTER_HORIZONTAL);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(Color.BLACK);

        return t;
    }
}
