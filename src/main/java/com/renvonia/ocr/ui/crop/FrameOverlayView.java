package com.renvonia.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.PlayerGestureListener;

/**
 * Overlay of the OCR camera: the crop frame the user drags (PlayerGestureListener kind 0), kept
 * frameMargin pixels inside the view. The frame starts as the whole view less the margin.
 */
public class FrameOverlayView extends View {
    public int frameMargin;
    public final RectF frameRect = new RectF();
    private final Paint paint = new Paint();
    private final GestureDetector gestureDetector;

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
        gestureDetector = new GestureDetector(context, new PlayerGestureListener(this, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frameRect.set(frameMargin, frameMargin, w - frameMargin, h - frameMargin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(frameRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is taken, so the moves of a drag keep coming after the down.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
