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
		// y stays true for as long as the animation runs, until onAnimationEnd clears it.
		this.wheelView.y = true;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		this.wheelView.y = false;
		// A set z swallows exactly one end callback and is reset; otherwise w receives the current
		// item v.
		if (this.wheelView.z) {
			this.wheelView.z = false;
		} else if (this.wheelView.w != null) {
			WheelView wheelView = this.wheelView;
			wheelView.getContext();
			((SelectionCallback) wheelView.w).onItemSelected(wheelView.v);
		}
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

}
