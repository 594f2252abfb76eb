package app.chat;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
   public AnimatorSet loadingAnimator;
   public final View leftCircle;
   public final TextView contentView;
   public final LinearLayout messageContainer;
   public final View middleCircle;
   public final LinearLayout loadingContainer;
   public final View rightCircle;

   public LoadingViewHolder(View view) {
      super(view);
      this.messageContainer = (LinearLayout)view.findViewById(ViewIds.message_container);
      this.loadingContainer = (LinearLayout)view.findViewById(ViewIds.loading_container);
      this.contentView = (TextView)view.findViewById(ViewIds.tv_content);
      this.leftCircle = view.findViewById(ViewIds.left_circle);
      this.middleCircle = view.findViewById(ViewIds.middle_circle);
      this.rightCircle = view.findViewById(ViewIds.right_circle);
   }

   public static ObjectAnimator createAlphaAnimator(View view, float[] values) {
      Keyframe start = Keyframe.ofFloat(0.0F, values[0]);
      Keyframe middle = Keyframe.ofFloat(0.5F, values[1]);
      Keyframe end = Keyframe.ofFloat(1.0F, values[2]);
      PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe("alpha", start, middle, end);
      ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha);
      animator.setRepeatCount(-1);
      animator.setRepeatMode(1);
      animator.setDuration(1700L);
      animator.setInterpolator(new LinearInterpolator());
      return animator;
   }

   public static ObjectAnimator createScaleAnimator(View view, float[] values) {
      Keyframe start = Keyframe.ofFloat(0.0F, values[0]);
      Keyframe middle = Keyframe.ofFloat(0.5F, values[1]);
      Keyframe end = Keyframe.ofFloat(1.0F, values[2]);
      PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("scaleX", start, middle, end);
      PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe("scaleY", start, middle, end);
      ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
      animator.setRepeatCount(-1);
      animator.setRepeatMode(1);
      animator.setDuration(1700L);
      animator.setInterpolator(new LinearInterpolator());
      return animator;
   }

   public final void resetCircles() {
      View left = this.leftCircle;
      left.setScaleX(0.75F);
      left.setScaleY(0.75F);
      left.setAlpha(0.6F);
      View middle = this.middleCircle;
      middle.setScaleX(1.25F);
      middle.setScaleY(1.25F);
      middle.setAlpha(1.0F);
      View right = this.rightCircle;
      right.setScaleX(0.75F);
      right.setScaleY(0.75F);
      right.setAlpha(0.6F);
   }
}
