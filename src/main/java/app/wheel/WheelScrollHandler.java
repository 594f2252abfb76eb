package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.wheel.widget.OnWheelScrollListener;
import com.wheel.widget.WheelViewEx;

import java.util.Iterator;

/**
 * 滚轮动画帧回调处理器（Scroll Handler）。
 * <p>
 * 直接处理 {@code Scroller.computeScrollOffset} 计算出的滚动偏移，
 * 并在惯性滑动结束后自动对齐到最近的数据项。
 */
public final class WheelScrollHandler extends Handler {

    /** 关联的 {@link WheelFlinger} 实例。 */
    public final WheelFlinger prop;

    /**
     * 创建滚轮动画帧回调处理器。
     *
     * @param flinger 关联的 {@link WheelFlinger} 实例
     */
    public WheelScrollHandler(WheelFlinger flinger) {
        this.prop = flinger;
    }

    /**
     * Handles one animation frame; msg.what selects the pass, where 0 snaps to the nearest item
     * afterwards and any other value only ends the fling.
     */
    @Override
    public final void handleMessage(Message msg) {
        // 获取滚动偏移量
        prop.scroller.computeScrollOffset();
        int currY = prop.scroller.getCurrY();
        // Delta is the previous Y minus the current Y; e.g. lastOffset 100 and currY 120 give -20.
        int delta = prop.lastOffset - currY;
        prop.lastOffset = currY;
        if (delta != 0) {
            // 触发滚动偏移处理
            WheelViewEx.applyScroll((WheelViewEx) prop.wheelHolder.target, delta);
        }
        {
            // A remaining distance under one pixel counts as arrived, and forcing the scroller to
            // finish lets the frame loop stop.
            if (Math.abs(currY - prop.scroller.getFinalY()) < 1) {
                prop.scroller.getFinalY();
                prop.scroller.forceFinished(true);
            }

            // Frames keep coming, with the same what, until the scroller reports finished.
            if (!prop.scroller.isFinished()) {
                // 继续调度下一帧
                prop.scrollHandler.sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {
                WheelViewEx wheel = (WheelViewEx) prop.wheelHolder.target;
                // Offsets of one pixel or less are left as they are; larger ones get a 400 ms
                // scroll covering the whole offset.
                if (Math.abs(wheel.scrollingOffset) > 1) {
                    WheelFlinger flinger = wheel.flinger;
                    // 对齐到最近的项
                    int offset = wheel.scrollingOffset;
                    flinger.scroller.forceFinished(true);
                    // The new scroll starts at Y 0, so lastOffset must restart at 0 or the first
                    // frame would jump.
                    flinger.lastOffset = 0;
                    flinger.scroller.startScroll(0, 0, 0, offset, 400);
                    Handler handler = flinger.scrollHandler;
                    // Queued frames of both kinds are dropped so that only one frame loop runs.
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(0);
                    if (!flinger.flinging) {
                        flinger.flinging = true;
                        WheelViewEx wheelView = (WheelViewEx) flinger.wheelHolder.target;
                        wheelView.scrollingPerformed = true;

                        Iterator iterator = wheelView.scrollingListeners.iterator();
                        while (iterator.hasNext()) {
                            ((OnWheelScrollListener) iterator.next()).onScrollingStarted(wheelView);
                        }
                    }
                }

                // After the snap is started, a what=1 pass is queued so the fling gets finished
                // once the scroller stops.
                Handler scrollHandler = prop.scrollHandler;
                scrollHandler.removeMessages(0);
                scrollHandler.removeMessages(1);
                scrollHandler.sendEmptyMessage(1);
            } else if (prop.flinging) {
                WheelViewEx wheel = (WheelViewEx) prop.wheelHolder.target;
                if (wheel.scrollingPerformed) {
                    Iterator iterator = wheel.scrollingListeners.iterator();
                    while (iterator.hasNext()) {
                        ((OnWheelScrollListener) iterator.next()).onScrollingFinished(wheel);
                    }
                    wheel.scrollingPerformed = false;
                }

                // Clears the leftover offset and redraws once the fling is over.
                wheel.scrollingOffset = 0;
                wheel.invalidate();
                prop.flinging = false;
            }

        }
    }
}
