package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.gesture.PlayerGestureListener;
import app.player.VideoEventListener;

/**
 * Shows one channel's picture: each decoded frame is set as its bitmap, so with no frames it stays
 * black. The focused cell of a grid gets a frame drawn round it, and every touch goes through a
 * gesture detector to the eventListener (the channel's player).
 */
public class VideoView extends ImageView {
    public final Integer index;
    public Boolean drawFocus = Boolean.FALSE;
    public boolean isFocus;
    public VideoEventListener eventListener;
    public final GestureDetector gestureDetector;
    public final Paint focusPaint = new Paint();

    /**
     * A cell of a VideoGroupLayout; index is its place in the group's sixteen views.
     */
    public VideoView(Context context, int index) {
        super(context);
        this.index = index;
        this.gestureDetector = new GestureDetector(context, new PlayerGestureListener(this));
        init();
    }

    /**
     * Inflated from a layout, as the single picture of a screen; its index is 0.
     */
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.index = 0;
        this.gestureDetector = new GestureDetector(context, new PlayerGestureListener(this));
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        setScaleType(ScaleType.FIT_XY);
        focusPaint.setColor(Color.RED);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(2);
    }

    /**
     * Called after a swipe has been handed on; the view answers it with a haptic tick, which the
     * grid turns off for its cells.
     */
    public static void onSwipeHandled(VideoView view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public void setVideoListener(VideoEventListener listener) {
        this.eventListener = listener;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public void setDrawFocus(Boolean drawFocus) {
        this.drawFocus = drawFocus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFocus && drawFocus) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, focusPaint);
        }
    }
}
