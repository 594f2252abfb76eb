/*
 * Sets up a TextView as a single line whose overflowing text scrolls as a marquee, and makes the
 * marquee run by having the view always report itself focused.
 */
package net.renvonia.cmsv7.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text that scrolls when it is too long, without needing focus.
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        // Both shorter constructors chain down here, so every way of creating the view gets the
        // marquee setup.
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the scroll forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView only animates a marquee for a focused or selected view.
        return true;
    }
}
