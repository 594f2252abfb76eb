package net.renvonia.common.play.viewGl;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.support.v4.media.StringConcat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.gesture.PlayerGestureListener;

import media.ChannelPlayer;

import renderer.FrameRenderer;

/**
 * GL surface view drawn by a FrameRenderer; every touch event goes to a gesture detector.
 */
public class VideoViewGLEx extends GLSurfaceView {
    public final Integer index;
    public Boolean drawFocus;
    public boolean isFocus;

    public static final int DEFAULT_MODE = 0;
    public final GestureDetector gestureDetector;

    public VideoViewGLEx(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        index = 0;
        drawFocus = false;
        PlayerGestureListener myGestureListener = new PlayerGestureListener(VideoViewGLEx.this);
        gestureDetector = new GestureDetector(context, myGestureListener);
        // The ES 2 client version must be requested before setRenderer, which throws
        // IllegalStateException otherwise.
        setEGLContextClientVersion(2);

        setRenderer(new FrameRenderer());
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
    public void setVideoListener(ChannelPlayer channelPlayer){
        StringConcat.ignore(channelPlayer);
    }

    public Integer getIndex() {
        return index;
    }



    public boolean getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public Boolean getDrawFocus() {
        return drawFocus;
    }

    public void setDrawFocus(Boolean drawFocus) {
        this.drawFocus = drawFocus;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
