package net.renvonia.cmsv7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.listener.DeferredTask;

/**
 * Relative layout that keeps a reference to itself in layout and queues a DeferredTask when it is
 * built.
 */
public class UMExpandLayout extends RelativeLayout {
    public int count;
    public UMExpandLayout layout;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UMExpandLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.layout = this;
        // The task is posted, not run here, so it runs on the UI thread after the constructor has
        // returned.
        post(new DeferredTask(this, 7));
    }

    public void setAnimationDuration(long duration) {
    }
}
