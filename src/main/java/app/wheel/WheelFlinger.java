package app.wheel;

import android.content.Context;
import android.view.GestureDetector;
import android.widget.Scroller;

import app.callback.TaggedDispatcher;
import app.gesture.PlayerGestureListener;

/**
 * 滚轮惯性滑动驱动器（Flinger）。
 * <p>
 * 使用 {@link Scroller} 处理触屏滑动后的惯性减速动画，
 * 并通过 {@link WheelScrollHandler} 逐帧更新滚轮偏移，实现平滑滚动效果。
 */
public final class WheelFlinger {

    /** 惯性滑动是否正在进行。 */
    public boolean flinging;
    /** 惯性滚动器（Android Scroller），负责计算每帧的滚动偏移。 */
    public Scroller scroller;
    /** 上一帧的 Y 轴滚动偏移量（用于计算每帧增量）。 */
    public int lastOffset;

    /** 滚轮动画帧调度器，每帧处理器调度后继续滚动直到稳定。 */
    public final WheelScrollHandler scrollHandler;
    /**
     * Holds the WheelViewEx that WheelScrollHandler reads through target.
     */
    public final TaggedDispatcher wheelHolder;
    public final Context context;

    /**
     * 创建滚轮惯性滑动驱动器。
     *
     * @param context 上下文，用于初始化 {@link Scroller} 和 {@link GestureDetector}
     * @param holder  对应的 {@link TaggedDispatcher}，持有 {@link com.wheel.widget.WheelViewEx} 引用
     */
    public WheelFlinger(Context context, TaggedDispatcher holder) {
        PlayerGestureListener listener = new PlayerGestureListener(this, 1);
        // The handler binds to the current thread's Looper, so this constructor must run on a
        // thread that has one, normally the UI thread.
        this.scrollHandler = new WheelScrollHandler(this);
        // Long press is disabled so that a held finger is not reported as a long press.
        new GestureDetector(context, listener).setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.wheelHolder = holder;
        this.context = context;
    }
}
