package app.listener;

import android.content.Intent;
import android.view.View;

import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

public final class CertificateClickListener implements android.view.View.OnClickListener {
   public final int action;
   public final CertificateEnterActivity activity;

   public CertificateClickListener(CertificateEnterActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // Action 0 closes the screen with result code 0 and no data. Any other action only dismisses
      // the certificate popup.
      switch (this.action) {
         case 0: {
            this.activity.finish();
            this.activity.setResult(0, (Intent) null);
            break;
         }
         default: {
            this.activity.popupWindow.dismiss();
         }
      }
   }
}
