package app.listener;

import android.os.Message;

import java.util.TimerTask;

import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

public final class PreviewTimerTask extends TimerTask {
   public int mode;
   public final PreviewActivityBase activity;

   public PreviewTimerTask(PreviewActivityBase activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   /**
    * Any mode other than 1 becomes 0, and the third argument is ignored.
    */
   public PreviewTimerTask(PreviewActivityBase activity, int mode, int dummy) {
      this(activity, mode != 1 ? 0 : 1);
   }

   @Override
   public void run() {
      // Runs on the timer thread and only posts a message: what 1 for mode 0, what 2 otherwise.
      // configHandler does the work on its own thread.
      switch(this.mode) {
      case 0:
         Message msg = new Message();
         msg.what = 1;
         this.activity.configHandler.sendMessage(msg);
         break;
      default:
         Message msg2 = new Message();
         msg2.what = 2;
         this.activity.configHandler.sendMessage(msg2);
      }

   }
}
