package app.widget;

import android.animation.Animator;

import com.wheelLibrary.base.WheelView;

import y4.SelectionCallback;

public final class WheelAnimatorListener implements Animator.AnimatorListener {

	public final WheelView wheelView;

	public WheelAnimatorListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		// scrolling stays true for as long as the animation runs, until onAnimationEnd clears it.
		this.wheelView.scrolling = true;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		this.wheelView.scrolling = false;
		// A set skipNextSelection swallows exactly one end callback and is reset; otherwise
		// selectionListener receives the current item selectedIndex.
		if (this.wheelView.skipNextSelection) {
			this.wheelView.skipNextSelection = false;
		} else if (this.wheelView.selectionListener != null) {
			WheelView wheelView = this.wheelView;
			wheelView.getContext();
			((SelectionCallback) wheelView.selectionListener).onItemSelected(wheelView.selectedIndex);
		}
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

}
