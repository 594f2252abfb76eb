package app.ui2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import net.renvonia.cmsv7.widget.SwipeItemLayout;

/**
 * Handles horizontal swipes on SwipeItemLayout rows inside a RecyclerView. It keeps one current
 * row, and touching a different row closes an open one.
 */
public final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
	public final int touchSlop;
	public final int maxFlingVelocity;

	public int activePointerId;
	public float downX;
	public float downY;
	public boolean hasIntercepted;
	public boolean isInterceptingChild;
	public SwipeItemLayout swipeLayout;
	public VelocityTracker velocityTracker;

	public SwipeTouchListener(Context context) {
		super();
		final ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		// INVALID_POINTER_ID means no gesture is in progress. resetTouch restores it.
		activePointerId = MotionEvent.INVALID_POINTER_ID;
		hasIntercepted = false;
		// 为true时正在调用RecyclerView自身的onInterceptTouchEvent,此时直接返回false,避免递归
		isInterceptingChild = false;
	}

	@Override
	public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
		final int action = e.getActionMasked();
		final int actionIndex = e.getActionIndex();
		// The tracker is created on the first event of a gesture and recycled in resetTouch, so
		// all events of one gesture feed the same tracker.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(e);
		int pointerIndex;
		float _x, _y;
		switch(action) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				activePointerId = e.getPointerId(actionIndex);
				_x = e.getX(actionIndex);
				_y = e.getY(actionIndex);
				downX = _x;
				downY = _y;
				break;
			case MotionEvent.ACTION_MOVE:
				pointerIndex = e.findPointerIndex(activePointerId);
				if (pointerIndex != -1) {
					_x = e.getX(pointerIndex);
					_y = (int)e.getY(pointerIndex);
					final int moveX = (int)(_x - downX);
					// Only a row already in DRAG follows the finger. downX moves to the current
					// point, so each call scrolls by the change since the last event.
					if (swipeLayout != null && swipeLayout.getTouchMode() == TouchMode.DRAG) {
						downX = _x;
						downY = _y;
						swipeLayout.trackMotionScroll(moveX);
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (e.getPointerId(actionIndex) == activePointerId) {
					// When the tracked pointer lifts, tracking moves to index 1 if the lifted
					// pointer was 0, else to index 0. The reference point is reset there so the
					// row does not jump.
					final int removeActionId = (actionIndex == 0 ? 1 : 0);
					activePointerId = e.getPointerId(removeActionId);
					downX = e.getX(removeActionId);
					downY = e.getY(removeActionId);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (swipeLayout != null && swipeLayout.getTouchMode() == TouchMode.DRAG) {
					final VelocityTracker vt = velocityTracker;
					// This gives velocity in pixels per second, capped at the system maximum fling
					// velocity.
					vt.computeCurrentVelocity(1000, maxFlingVelocity);
					final int initialVelocity = (int)vt.getXVelocity(activePointerId);
					swipeLayout.fling(initialVelocity);
				}
				resetTouch();
				break;
			case MotionEvent.ACTION_CANCEL:
				if (swipeLayout != null) {
					swipeLayout.settle();
				}
				resetTouch();
				break;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
		if (isInterceptingChild) {
			return false;
		}
		boolean disallow = false;
		final int action = e.getActionMasked();

		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(e);
		boolean intercepted;
		SwipeItemLayout newTouchView;
		int actionIndex;
		int pointerIndex;
		int moveX;
		switch(action) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = e.getPointerId(0);
				float _x = e.getX();
				float _y = e.getY();
				downX = _x;
				downY = _y;
				final View touchView = SwipeItemLayout.findTopChildUnder(recyclerView, (int)_x, (int)_y);
				boolean switchTouchView;
				if (touchView != null && touchView instanceof SwipeItemLayout) {
					newTouchView = (SwipeItemLayout)touchView;
					switchTouchView = false;
				} else {
					newTouchView = null;
					switchTouchView = true;
				}
				// If the same row is touched again, a running fling is caught and becomes a drag.
				// Otherwise the touch starts as a tap, and the parent is kept from intercepting
				// while the row is open.
				if (!switchTouchView) {
					switchTouchView = swipeLayout == null || swipeLayout != newTouchView;
				}
				if (!switchTouchView) {
					boolean requestDisallow;
					if (swipeLayout.getTouchMode() == TouchMode.FLING) {
						swipeLayout.setTouchMode(TouchMode.DRAG);
						intercepted = requestDisallow = true;
					} else {
						swipeLayout.setTouchMode(TouchMode.TAP);
						requestDisallow = swipeLayout.scrollOffset != 0;
						intercepted = false;
					}
					if (requestDisallow) {
						final ViewParent parent = recyclerView.getParent();
						if (parent != null) {
							parent.requestDisallowInterceptTouchEvent(true);
						}
					}
				} else {
					// Touching another row, or no row, closes the previously open row, and that
					// touch counts as consumed.
					if (swipeLayout != null) {
						if (swipeLayout.scrollOffset != 0) {
							swipeLayout.close();
							intercepted = true;
						} else {
							intercepted = false;
						}
					} else {
						intercepted = false;
					}
					if (newTouchView == null) {
						swipeLayout = null;
					} else {
						swipeLayout = newTouchView;
						swipeLayout.setTouchMode(TouchMode.TAP);
					}
				}
				// RecyclerView's own interception runs with the guard set. If it takes the
				// gesture, this listener does not claim it.
				isInterceptingChild = true;
				hasIntercepted = recyclerView.onInterceptTouchEvent(e);
				isInterceptingChild = false;
				if (!hasIntercepted) {
					disallow = intercepted;
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				actionIndex = e.getActionIndex();
				activePointerId = e.getPointerId(actionIndex);
				_x = e.getX(actionIndex);
				_y = e.getY(actionIndex);
				downX = _x;
				downY = _y;
				break;
			case MotionEvent.ACTION_MOVE:
				pointerIndex = e.findPointerIndex(activePointerId);
				if (pointerIndex != -1) {
					if (hasIntercepted) {
						if (swipeLayout != null && swipeLayout.scrollOffset != 0) {
							swipeLayout.close();
						}
						disallow = false;
					} else {
						// Coordinates are rounded to whole pixels before the offset from the down
						// point is taken.
						_x = (float)(int)(e.getX(pointerIndex) + .5f);
						_y = (float)(int)((int)e.getY(pointerIndex) + .5f);
						moveX = (int)(_x - downX);
						final int moveY = (int)(_y - downY);
						final int absMoveX = Math.abs(moveX);
						final int absMoveY = Math.abs(moveY);
						SwipeItemLayout currentLayout;
						if ((currentLayout = swipeLayout) == null) {
							disallow = false;
						} else {
							disallow = false;
							if (hasIntercepted) {
								disallow = false;
							} else if (currentLayout.getTouchMode() == TouchMode.TAP) {
								// A drag starts only when horizontal motion passes touch slop and
								// beats vertical motion. The slop is then removed, so with slop 8
								// a moveX of 12 first scrolls 4, and -12 scrolls -4.
								if (absMoveX > touchSlop && absMoveX > absMoveY) {
									swipeLayout.setTouchMode(TouchMode.DRAG);
									disallow = true;
									recyclerView.getParent().requestDisallowInterceptTouchEvent(disallow);
									moveX = moveX > 0 ? moveX - touchSlop : moveX + touchSlop;
								} else {
									// Otherwise RecyclerView may take the gesture. In that case
									// the row is closed and later moves only keep it closed.
									isInterceptingChild = true;
									intercepted = recyclerView.onInterceptTouchEvent(e);
									isInterceptingChild = false;
									if (intercepted) {
										hasIntercepted = true;
										swipeLayout.close();
									} else {
										disallow = false;
									}
								}
							} else {
								disallow = false;
							}
							if (swipeLayout.getTouchMode() == TouchMode.DRAG) {
								downX = _x;
								downY = _y;
								swipeLayout.trackMotionScroll(moveX);
								disallow = true;
							}
						}
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				actionIndex = e.getActionIndex();
				if (e.getPointerId(actionIndex) == activePointerId) {
					final int removeActionId = (actionIndex == 0 ? 1 : 0);
					activePointerId = e.getPointerId(removeActionId);
					downX = e.getX(removeActionId);
					downY = e.getY(removeActionId);
				}
				break;
			case MotionEvent.ACTION_UP:
				// On release after a drag, the row flings with the tracked horizontal speed. Any
				// other release is not claimed.
				if (swipeLayout != null && swipeLayout.getTouchMode() == TouchMode.DRAG) {
					final VelocityTracker vt = velocityTracker;
					vt.computeCurrentVelocity(1000, maxFlingVelocity);
					final int initialVelocity = (int)vt.getXVelocity(activePointerId);
					swipeLayout.fling(initialVelocity);
					disallow = true;
				} else {
					disallow = false;
				}
				resetTouch();
				break;
			case MotionEvent.ACTION_CANCEL:
				if (swipeLayout != null) {
					swipeLayout.settle();
				}
				resetTouch();
				break;
		}
		return disallow;
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	/**
	 * Ends the gesture. swipeLayout is kept so the next down can tell whether the same row was
	 * hit.
	 */
	public final void resetTouch() {
		hasIntercepted = false;
		activePointerId = MotionEvent.INVALID_POINTER_ID;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
