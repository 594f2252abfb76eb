package app.wave;

import android.animation.ValueAnimator;

import app.chat.TouchState;
import net.renvonia.cmsv7.view.ai.VoiceWaveView;

/**
 * Moves the bars of a VoiceWaveView with its animator (kind 1, the only one): each bar swings
 * between its base height and maxWaveHeight at its own frequency, delayed by its phase.
 */
public final class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final VoiceWaveView view;

   public WaveUpdateListener(VoiceWaveView view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      VoiceWaveView waveView = this.view;
      waveView.progress = (Float) animation.getAnimatedValue();
      for (int side = 0; side < 2; side++) {
         for (TouchState wave : side == 0 ? waveView.leftWaves : waveView.rightWaves) {
            double phase = 2.0 * Math.PI * (waveView.progress * wave.scale - wave.deltaY);
            wave.deltaX = wave.startY + (waveView.maxWaveHeight - wave.startY) * (float) (0.5 + 0.5 * Math.sin(phase));
         }
      }

      waveView.invalidate();
   }
}
