package app.chat;

import android.content.Context;
import android.graphics.Color;

import app.res.StringResourceIds;
import app.util.ToastUtil;
import app.util.TimeUtils;
import net.renvonia.cmsv7.view.ai.VoiceWaveView;

public final class ViewConfigRunnable implements Runnable {
   public final int kind;
   public final ChatAssistant assistant;

   public ViewConfigRunnable(ChatAssistant assistant, int kind) {
      this.kind = kind;
      this.assistant = assistant;
   }

   @Override
   public final void run() {
      ChatAssistant owner = this.assistant;
      switch (this.kind) {
         case 0:
            VoiceWaveView waveView = owner.waveView;
            int imageWidth = TimeUtils.dpToPx(owner.context, 60.0F);
            int imageHeight = TimeUtils.dpToPx(owner.context, 60.0F);
            waveView.imageWidth = imageWidth;
            waveView.imageHeight = imageHeight;
            waveView.layoutWaves();
            VoiceWaveView coloredView = owner.waveView;
            int startColor = Color.parseColor("#EFAFFF");
            int endColor = Color.parseColor("");
            coloredView.startColor = startColor;
            coloredView.endColor = endColor;
            coloredView.invalidate();
            owner.waveView.setLeftWaveToImageSpacing(TimeUtils.dpToPx(owner.context, 10.0F));
            owner.waveView.setRightWaveToImageSpacing(TimeUtils.dpToPx(owner.context, 10.0F));
            owner.waveView.setWaveSpacing(TimeUtils.dpToPx(owner.context, 8.0F));
            owner.waveView.setWaveWidth(TimeUtils.dpToPx(owner.context, 6.0F));
            owner.waveView.setMaxWaveHeight(25.0F);
            return;
         default:
            Context context = owner.context;
            ToastUtil.show(context, context.getString(StringResourceIds.map_list_text_send_text_waitting));
      }
   }
}
