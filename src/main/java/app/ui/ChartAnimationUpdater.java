package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.mukeshsolanki.OtpView;
import com.wheelLibrary.base.WheelView;

import net.renvonia.cmsv7.widget.UMExpandLLayout;

public final class ChartAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final View target;

   public ChartAnimationUpdater(int kind, View target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch (this.kind) {
         case 0:
            Chart chart = (Chart)this.target;
            chart.postInvalidate();
            return;
         case 1:
            float scale = ((Float)animator.getAnimatedValue()).floatValue();
            OtpView otpView = (OtpView)this.target;
            otpView.animatorTextPaint.setTextSize(otpView.getTextSize() * scale);
            otpView.animatorTextPaint.setAlpha((int)(255.0F * scale));
            otpView.postInvalidate();
            return;
         case 2:
            int offset = ((Integer)animator.getAnimatedValue()).intValue();
            WheelView wheelView = (WheelView)this.target;
            // Reads the static field; the value itself is not used
            int ignored = WheelView.sharedScrollState;
            wheelView.moveItems(offset, 0);
            return;
         default:
            float height = ((Float)animator.getAnimatedValue()).floatValue();
            View expandView = ((UMExpandLLayout)this.target).layout;
            expandView.getLayoutParams().height = (int)height;
            expandView.requestLayout();
      }
   }
}
