package app.gesture;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.renvonia.ocr.ui.crop.FrameOverlayView;

import app.monitor.MonitorFragment;

import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.widget.UMExpandLLayout;
import net.renvonia.common.play.VideoView;
import net.renvonia.common.play.viewGl.VideoViewGL;
import net.renvonia.common.play.viewGl.VideoViewGL11;
import net.renvonia.common.play.viewGl.VideoViewGLEx;

import app.player.VideoEventListener;

import app.wheel.WheelFlinger;

import app.ui2.ViewState;

import app.util.TimeUtils;

/**
 * One listener serves several kinds of target. The value of kind picks the branch in every
 * callback, and target is cast to the type that branch expects: 0 FrameOverlayView, 1
 * WheelFlinger, 2 MonitorFragment, 3 MonitorActivityBase, 4 VideoView, 5 VideoViewGL, 6
 * VideoViewGL11, 7 VideoViewGLEx. Any other kind falls back to the base class behaviour.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Its runtime type must match kind, or the first callback that casts it throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * This is not final, so changing it later reroutes every callback. The new value must still
     * match the type of target.
     */
    public int kind;

    public PlayerGestureListener(VideoView target) {
        this(target, 4);
    }

    public PlayerGestureListener(VideoViewGLEx target) {
        this(target, 7);
    }

    public PlayerGestureListener(VideoViewGL target) {
        this(target, 5);
    }

    public PlayerGestureListener(VideoViewGL11 target) {
        this(target, 6);
    }

    public PlayerGestureListener(MonitorFragment target) {
        this(target,2);
    }
    /**
     * Kinds 0, 1 and 3 can only be created through this constructor. Nothing checks that view fits
     * kind.
     */
    public PlayerGestureListener(Object view, int kind) {
        this.kind = kind;
        this.target = view;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // For kinds 4 to 7 this returns false rather than the base result. Kind 0 breaks out and
        // takes the base result.
        switch (this.kind){
            case 0:
                break;
            case 2:
                return super.onDown(e);
            case 3:
                return super.onDown(e);
            case 4:
                VideoView videoView = (VideoView) target;
                VideoEventListener videoEventListener = videoView.eventListener;
                if(videoEventListener != null){
                    videoEventListener.onTouchDown(videoView,videoView.getIndex());
                }
                return false;
            case 5:
                VideoViewGL videoViewGL = (VideoViewGL) target;
                videoViewGL.getClass();
                return false;
            case 6:
                VideoViewGL11 videoViewGL11 = (VideoViewGL11) target;
                videoViewGL11.getClass();
                return false;
            case 7:
                VideoViewGLEx videoViewGLEx = (VideoViewGLEx) target;
                videoViewGLEx.getClass();
                return false;
            default:
                return super.onDown(e);
        }
        return super.onDown(e);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        switch (this.kind){
            case 0:
                break;
            case 2:
                super.onShowPress(e);
                break;
            case 3:
                super.onShowPress(e);
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            default:
                super.onShowPress(e);
                break;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.kind){
            case 0:
                break;
            case 2:
                return super.onSingleTapUp(e);
            case 3:
                return super.onSingleTapUp(e);
            case 4:
                VideoView videoView = (VideoView) target;
                VideoEventListener videoEventListener = videoView.eventListener;
                if(videoEventListener != null){
                    // A confirmed tap is not waited for here. The listener hears every single tap
                    // up, even one that may turn into a double tap.
                    videoEventListener.onSingleTap(videoView,videoView.getIndex());
                }
                return false;
            case 5:
                VideoViewGL videoViewGL = (VideoViewGL) target;
                videoViewGL.getClass();
                return false;
            case 6:
                VideoViewGL11 videoViewGL11 = (VideoViewGL11) target;
                videoViewGL11.getClass();
                return false;
            case 7:
                VideoViewGLEx videoViewGLEx = (VideoViewGLEx) target;
                videoViewGLEx.getClass();
                return false;
            default:
                return super.onSingleTapUp(e);
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.kind){
            case 0:
                // Drags the crop frame, keeping frameMargin pixels clear on every side of the
                // view.
                FrameOverlayView overlayView = (FrameOverlayView) target;
                int  borderWidth = overlayView.frameMargin;
                RectF frame =  overlayView.frameRect; //边框;

                // keep the frame inside the view, leaving the margin free
                if (distanceX > 0f) {
                    // The distance is clamped so the frame stops exactly at the margin. For
                    // example, with left 30, margin 20 and distanceX 15, def is -5, so distanceX
                    // becomes 10 and left ends at 20.
                    float def = frame.left - distanceX - borderWidth ; //left
                    if(def<0){
                        distanceX = frame.left - borderWidth;
                    }
                } else {
                    // A zero distance also lands here, so a frame already past the right limit is
                    // pulled back in. For example, with width 500, margin 20, right 470 and
                    // distanceX -15, def is 5, so distanceX becomes -10 and right ends at 480.
                    float def = frame.right - distanceX - (overlayView.getWidth() - borderWidth) ; //right
                    if(def>0){
                        distanceX = frame.right - (overlayView.getWidth() - borderWidth);
                    }
                }

                if (distanceY > 0f) {
                    float def = frame.top - distanceY - borderWidth ; // top
                    if(def<0){
                        distanceY = frame.top - borderWidth;
                    }
                } else {
                    float def = frame.bottom - distanceY - (overlayView.getHeight() - borderWidth)  ; // bottom
                    if(def>0){
                        distanceY = frame.bottom - (overlayView.getHeight() - borderWidth);
                    }
                }

                // GestureDetector reports the distance as previous position minus current
                // position, so the frame moves by the negated value to follow the finger.
                frame.offset(-distanceX,-distanceY);

                // The frame rect is changed in place, so the view must be redrawn to show the
                // move.
                overlayView.invalidate();
                break;
            case 1:
                // Consumes the scroll for the wheel. Its motion is driven by the fling below.
                return true;
            case 2:
                return super.onScroll(e1,e2,distanceX,distanceY);
            case 3:
                return super.onScroll(e1,e2,distanceX,distanceY);
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
        // Only kind 0 reaches this line, and it reports the scroll as consumed.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        MonitorFragment monitorFragment;
        MonitorActivityBase monitorActivity;
        switch (this.kind){
            case 0:
                break;
            case 1:
                WheelFlinger wheelFlinger = (WheelFlinger) target;
                // The scroller restarts at 0, so the last read offset is reset to 0. Later deltas
                // are then measured from the same origin.
                wheelFlinger.lastOffset = 0;
                // The velocity is negated so the scroller runs opposite to the finger's Y
                // velocity. The int cast drops the fraction.
                int initialVelocity = (int) -velocityY;

                // The X axis is locked at 0. The Y bounds span almost the whole int range, so the
                // fling is in effect unbounded and ends only when it decays.
                wheelFlinger.scroller.fling(
                        /* startX */ 0,
                        /* startY */ 0,
                        /* velocityX */ 0,
                        /* velocityY */ initialVelocity,
                        /* minX */ 0,
                        /* maxX */ 0,
                        /* minY */ -2147483647,
                        /* maxY */ Integer.MAX_VALUE);
                // Both message types are cleared before one 0 is queued. This way a new fling
                // never leaves an older pending message behind it.
                wheelFlinger.scrollHandler.removeMessages(0);
                wheelFlinger.scrollHandler.removeMessages(1);
                wheelFlinger.scrollHandler.sendEmptyMessage(0);
                return true;
            case 2:
                // The start Y minus the end Y is positive for an upward swipe. An upward swipe of
                // more than 50 px shows the panels and a downward one hides them. Moves within ±50
                // px change nothing; for example, 400 to 320 gives 80 and shows them.
                float gapY = e1.getY() - e2.getY();
                if (gapY > 50) {
                    monitorFragment = (MonitorFragment) target;
                    monitorFragment.alarmEnabled = true;
                    TimeUtils.setViewState(monitorFragment.expandLayout,ViewState.STATE_SHOW);
                    // The alarm layout is shown only while alarmActive is set. alarmEnabled is
                    // still recorded either way.
                    if(monitorFragment.alarmActive) {
                        TimeUtils.setViewState(monitorFragment.alarmLayout,ViewState.STATE_SHOW);
                    }
                    UMExpandLLayout dfp = monitorFragment.devFunctionPanel;
                    if(dfp.expanded == false){
                        dfp.expanded = true;
                        dfp.animateExpand(dfp.expandHeight);
                    }

                } else if (gapY < -50) {
                    monitorFragment = (MonitorFragment) target;
                    monitorFragment.alarmEnabled = false;
                    TimeUtils.setViewState(monitorFragment.expandLayout, ViewState.STATE_HIDDEN);
                    if(monitorFragment.alarmActive) {
                        TimeUtils.setViewState(monitorFragment.alarmLayout, ViewState.STATE_HIDDEN);
                    }
                    UMExpandLLayout dfp = monitorFragment.devFunctionPanel;
                    if(dfp.expanded == true){
                        dfp.expanded = false;
                        dfp.animateExpand(dfp.expandHeight);
                    }
                }

                // The base result is returned after the panel change, so the fling is not reported
                // as consumed.
                return super.onFling(e1,e2,velocityX,velocityY);
            case 3:
                // This mirrors kind 2 with the fields of the activity, using the same 50 px
                // threshold.
                float gapV = e1.getY() - e2.getY();
                if (gapV > 50) {
                    monitorActivity = (MonitorActivityBase) target;
                    monitorActivity.alarmVisible = true;
                    TimeUtils.setViewState(monitorActivity.expandLayout,ViewState.STATE_SHOW);
                    if(monitorActivity.hasAlarmText) {
                        TimeUtils.setViewState(monitorActivity.alarmLayout,ViewState.STATE_SHOW);
                    }
                    UMExpandLLayout dfp = monitorActivity.devFunctionPanel;
                    if(dfp.expanded == false){
                        dfp.expanded = true;
                        dfp.animateExpand(dfp.expandHeight);
                    }

                } else if (gapV < -50) {
                    monitorActivity = (MonitorActivityBase) target;
                    monitorActivity.alarmVisible = false;
                    TimeUtils.setViewState(monitorActivity.expandLayout, ViewState.STATE_HIDDEN);
                    if(monitorActivity.hasAlarmText) {
                        TimeUtils.setViewState(monitorActivity.alarmLayout, ViewState.STATE_HIDDEN);
                    }
                    UMExpandLLayout dfp = monitorActivity.devFunctionPanel;
                    if(dfp.expanded == true){
                        dfp.expanded = false;
                        dfp.animateExpand(dfp.expandHeight);
                    }
                }

                return super.onFling(e1,e2,velocityX,velocityY);
            case 4:
                VideoView videoView = (VideoView) target;
                // Swipes need more than 100 px of travel. The X and Y axes are tested
                // independently, so a diagonal swipe past 100 px on both axes fires two callbacks.
                final float def = 100.0f;
                // The start X minus the end X is positive when the finger moved left.
                if (e1.getX() - e2.getX() > def) {
                    VideoEventListener videoEventListener = videoView.eventListener;
                    if(videoEventListener != null){
                        videoEventListener.onSwipeLeft(videoView,videoView.getIndex());
                        // This runs only when a listener is set, right after it has been notified.
                        VideoView.onSwipeHandled(videoView);
                    }
                } else if (e1.getX() - e2.getX() < -def) {
                    VideoEventListener videoEventListener = videoView.eventListener;
                    if(videoEventListener != null){
                        videoEventListener.onSwipeRight(videoView,videoView.getIndex());
                        VideoView.onSwipeHandled(videoView);
                    }
                }
                if (e1.getY() - e2.getY() > def) {
                    VideoEventListener videoEventListener = videoView.eventListener;
                    if(videoEventListener != null){
                        videoEventListener.onSwipeUp(videoView,videoView.getIndex());
                        VideoView.onSwipeHandled(videoView);
                    }
                } else if (e1.getY() - e2.getY() < -def) {
                    VideoEventListener videoEventListener = videoView.eventListener;
                    if(videoEventListener != null){
                        videoEventListener.onSingleTap(videoView,videoView.getIndex());
                        VideoView.onSwipeHandled(videoView);
                    }
                }
                // Even a recognised swipe is reported as not consumed.
                return false;
            case 5:
                VideoViewGL videoView1 = (VideoViewGL) target;

                if (e1.getX() - e2.getX() > 100) {
                    videoView1.getClass();
                    return false;
                } else if (e1.getX() - e2.getX() < -100) {
                    videoView1.getClass();
                    return false;
                }

                if (e1.getY() - e2.getY() > 100) {
                    videoView1.getClass();
                    return false;
                } else if (e1.getY() - e2.getY() < -100) {
                    videoView1.getClass();
                    return false;
                }
                return false;
            case 6:
                final VideoViewGL11 videoView11 = (VideoViewGL11) target;

                if (e1.getX() - e2.getX() > 100) {
                    videoView11.getClass();
                    return false;
                } else if (e1.getX() - e2.getX() < -100) {
                    videoView11.getClass();
                    return false;
                }
                if (e1.getY() - e2.getY() > 100) {
                    videoView11.getClass();
                    return false;
                } else if (e1.getY() - e2.getY() < -100) {
                    videoView11.getClass();
                    return false;
                }
                return false;
            case 7:
                final VideoViewGLEx videoViewGLEx = (VideoViewGLEx) target;

                if (e1.getX() - e2.getX() > 100) {
                    videoViewGLEx.getClass();
                    return false;
                } else if (e1.getX() - e2.getX() < -100) {
                    videoViewGLEx.getClass();
                    return false;
                }
                if (e1.getY() - e2.getY() > 100) {
                    videoViewGLEx.getClass();
                    return false;
                } else if (e1.getY() - e2.getY() < -100) {
                    videoViewGLEx.getClass();
                    return false;
                }
                return false;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1,e2,velocityX,velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.kind){
            case 0:
                break;
            case 2:
                super.onLongPress(e);
                break;
            case 3:
                super.onLongPress(e);
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            default:
                super.onLongPress(e);
                break;
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (this.kind){
            case 0:
                break;
            case 2:
                return super.onDoubleTap(e);
            case 3:
                return super.onDoubleTap(e);
            case 4:
                VideoView videoView = (VideoView) target;
                VideoEventListener videoEventListener = videoView.eventListener;
                if(videoEventListener != null){
                    // Like the other kind 4 callbacks, this is skipped silently when no listener
                    // is set, and false is still returned.
                    videoEventListener.onDoubleClick(videoView,videoView.getIndex());
                }
                return false;
            case 5:
                VideoViewGL videoViewGL = (VideoViewGL) target;
                videoViewGL.getClass();
                return false;
            case 6:
                VideoViewGL11 videoViewGL11 = (VideoViewGL11) target;
                videoViewGL11.getClass();
                return false;
            case 7:
                VideoViewGLEx videoViewGLEx = (VideoViewGLEx) target;
                videoViewGLEx.getClass();
                return false;
            default:
                return super.onDoubleTap(e);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        switch (this.kind){
            case 0:
                break;
            case 2:
                return super.onDoubleTapEvent(e);
            case 3:
                return super.onDoubleTapEvent(e);
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            default:
                return super.onDoubleTapEvent(e);
        }
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.kind){
            case 0:
                break;
            case 2:
                return super.onSingleTapConfirmed(e);
            case 3:
                return super.onSingleTapConfirmed(e);
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            default:
                return super.onSingleTapConfirmed(e);
        }
        return super.onSingleTapConfirmed(e);
    }


}
