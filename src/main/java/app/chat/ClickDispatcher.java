package app.chat;

import android.view.View;

import net.renvonia.cmsv7.view.Login.SplashActivity;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object currentTarget = this.target;
      switch (this.kind) {
         case 0:
            ChatAssistant assistant = (ChatAssistant)currentTarget;
            ChatAssistant.getInstance().initialized = false;
            View rootView = assistant.rootView;
            if (rootView != null) {
               rootView.setVisibility(8);
            }

            AiAssistantManager.getInstance().release();
            return;
         case 1:
            ((ChatAssistant)currentTarget).refreshQuickCommands();
            return;
         default:
            SplashActivity activity = (SplashActivity)currentTarget;
            activity.confirmDialog.dismiss();
            activity.finish();
      }
   }
}
