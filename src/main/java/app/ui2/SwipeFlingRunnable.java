package app.ui2;

import android.content.Context;
import android.util.Log;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import h0.Api16Impl;

import net.renvonia.cmsv7.widget.SwipeItemLayout;

/**
 * Moves a row's offset along the Scroller one step per run, then snaps it fully open or closed.
 */
public final class SwipeFlingRunnable implements Runnable { // 惯性滑动类
	public boolean aborted;
	public boolean reversed;
	public final SwipeItemLayout swipeLayout;
	public final Scroller scroller;
	public final int minFlingVelocity;

	public SwipeFlingRunnable(SwipeItemLayout swipeLayout, Context context) {
		super();
		this.swipeLayout = swipeLayout;
		scroller = new Scroller(context, SwipeItemLayout.interpolator);
		aborted = false;
		reversed = false;
		final ViewConfiguration config = ViewConfiguration.get(context);
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
	}

	public final void abort() {
		if (!aborted) {
			aborted = true;
			if (!scroller.isFinished()) {
				scroller.abortAnimation(); // 停留在最后的位置
				swipeLayout.removeCallbacks(this); // 删除run()对象
			}
		}
	}

	public final void startFling(int startX, int endX){ // 开始滑动，startX 开始的位置，endX 结束的位置
		// Equal positions start nothing and leave the touch mode unchanged.
		if (startX!=endX) {
			Log.e("scroll - startX - endX", startX+" "+endX);
			swipeLayout.setTouchMode(TouchMode.FLING);
			aborted = false;
			reversed = endX < startX;
			scroller.startScroll(startX, 0, endX - startX, 0, 400); // 松弛滚动调用,startX,Y表示滚动起始位置，dx表示水平位移
			Api16Impl.postOnAnimation(swipeLayout, this); // 重新投递run()
		}
	}

	@Override
	public void run() {
		Log.e("abort", aborted + "");
		if (aborted) return;
		final Scroller s = scroller;
		boolean hasMoved = s.computeScrollOffset();
		int curX = s.getCurrX();
		Log.e("curX", curX + "");
		SwipeItemLayout v = swipeLayout;
		// Only the remaining delta is passed: a currX of -30 with an offset of -20 scrolls -10.
		boolean consumed = v.trackMotionScroll(curX - v.scrollOffset);
		if (hasMoved && !consumed) { // 移动了但未消耗完
			Api16Impl.postOnAnimation(v, this);
		} else {
			if (consumed) {
				v.removeCallbacks(this);
				if (!s.isFinished()) {
					s.abortAnimation(); // 停留在最终位置
				}
				v.setTouchMode(TouchMode.RESET);
			}
			if (!hasMoved) {
				v.setTouchMode(TouchMode.RESET);
				int startX = v.scrollOffset;
				if (startX != 0) {
					int x = Math.abs(startX);
					final int maxFlingDistance = v.maxScrollOffset;
					// An offset past half the maximum snaps open, otherwise closed. With a maximum
					// of 200, -120 becomes -200 and -80 becomes 0.
					if (x > maxFlingDistance / 2) { // 偏移超过了最大滑动距离的1/2，快速滑动到最左边
						v.scrollOffset = -maxFlingDistance;
					} else {
						v.scrollOffset = 0;
					}
					Api16Impl.postOnAnimation(v, this);
				}
			}
		}
	}
}
