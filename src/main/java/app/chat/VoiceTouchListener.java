package app.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.iflytek.cloud.SpeechRecognizer;

import app.res.StringResourceIds;
import app.util.TimeUtils;
import app.wave.WaveUpdateListener;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.ai.VoiceWaveView;

public final class VoiceTouchListener implements View.OnTouchListener {
   public final ChatAssistant assistant;

   public VoiceTouchListener(ChatAssistant assistant) {
      this.assistant = assistant;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      ChatAssistant owner = this.assistant;
      StringBuilder message = new StringBuilder();
      message.append("GlobalOverlayManager ");
      message.append(event.getAction());
      ChatAssistant.logger.debug(message.toString());
      int action = event.getAction();
      switch (action) {
         case 0:
            if (!owner.waiting) {
               GViewerApp app = owner.app;
               if (!app.speechInited) {
                  app.initThirdPartySdk(4);
               } else if (ContextCompat.checkSelfPermission(owner.context, "android.permission.RECORD_AUDIO") == 0) {
                  if (owner.speechRecognizer == null) {
                     owner.speechRecognizer = SpeechRecognizer.createRecognizer(owner.context, owner.recognizerCallback);
                     owner.speechRecognizer.setParameter("params", (String)null);
                     owner.speechRecognizer.setParameter("engine_type", owner.serverType);
                     owner.speechRecognizer.setParameter("result_type", owner.dataFormat);
                     String country = owner.context.getResources().getConfiguration().locale.getCountry();
                     if (country.equals("")) {
                        owner.speechRecognizer.setParameter("language", "");
                     } else {
                        owner.speechRecognizer.setParameter("language", "");
                     }

                     owner.speechRecognizer.setParameter("", "4000");
                     owner.speechRecognizer.setParameter("", "1000");
                     owner.speechRecognizer.setParameter("", "0");
                  }

                  owner.volume = event.getRawY();
                  owner.speaking = false;
                  owner.listening = true;
                  owner.speechRecognizer.startListening(owner.voiceCallback);
                  owner.emptyText.setText(owner.context.getString(StringResourceIds.release_send_swipe_cancel));
                  owner.waveView.setVisibility(0);
                  VoiceWaveView waveView = owner.waveView;
                  if (!waveView.running) {
                     waveView.stopAnimation();
                     waveView.running = true;
                     waveView.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                     waveView.animator.setRepeatCount(-1);
                     waveView.animator.setDuration(2000L);
                     waveView.animator.setInterpolator(new LinearInterpolator());
                     waveView.animator.addUpdateListener(new WaveUpdateListener(waveView, 1));
                     waveView.animator.start();
                  }

                  return true;
               } else {
                  String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
                  Context context = owner.context;
                  TimeUtils.showPermissionRequest(context, context.getString(StringResourceIds.permission_remind_title),
                        owner.context.getString(StringResourceIds.recording_permission_instructions), owner.app.mainActivity, permissions);
               }
            }

            return false;
         case 1:
            SpeechRecognizer recognizer = owner.speechRecognizer;
            if (recognizer.isListening()) {
               if (owner.speaking) {
                  recognizer.cancel();
               } else {
                  recognizer.stopListening();
               }
            }

            owner.emptyText.setText(owner.context.getString(StringResourceIds.click_hold_speak));
            owner.waveView.setVisibility(4);
            owner.waveView.stopAnimation();
            break;
         case 2:
            if (owner.listening) {
               float rawY = event.getRawY();
               // Swiping far enough upwards while holding cancels the recognition
               if (owner.volume - rawY > 150.0F && !owner.speaking) {
                  owner.speaking = true;
                  SpeechRecognizer activeRecognizer = owner.speechRecognizer;
                  if (activeRecognizer != null && activeRecognizer.isListening()) {
                     owner.speechRecognizer.cancel();
                  }
               }
            }
            break;
         case 3:
            if (owner.speechRecognizer.isListening()) {
               owner.speechRecognizer.stopListening();
            }

            owner.emptyText.setText(owner.context.getString(StringResourceIds.click_hold_speak));
            owner.waveView.setVisibility(4);
            owner.waveView.stopAnimation();
      }

      return true;
   }
}
