package app.listener;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import net.renvonia.cmsv7.view.Monitor.PlayFullScreenActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.VideoGroupLayout;
import net.renvonia.cmsv7.widget.UMExpandLLayout;
import net.renvonia.cmsv7.widget.UMExpandLayout;

import app.agc.AgcInitializer;
import app.res.StringResourceIds;
import app.stats.IdStats;
import app.ui2.PasswordCheckCallback;
import app.util.ToastUtil;

/**
 * Runnable whose work is selected by {@code type}; {@code target} is cast to the matching owner.
 */
public final class DeferredTask implements Runnable {
   public final int type;
   public final Object target;

   public DeferredTask(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void run() {
      // Each case casts target to a different owner type, so the constructor's type and target
      // must match or run throws ClassCastException. Case 3 expects a PlaybackListWorker whose
      // target is a PlaybackListActivity.
      switch (this.type) {
         case 0:
            ((ShareTimeCallback) this.target).activity.showShareBoard();
            break;
         case 1:
            ((MonitorActivityBaseWeb) this.target).mapWebBridge.freshVehicleMap2();
            break;
         case 2:
            ((PlayFullScreenActivity) this.target).playCtrlLayout.setVisibility(View.GONE);
            break;
         case 3:
            ((PlaybackListActivity) ((PlaybackListWorker) this.target).target).titleAdapter.notifyDataSetChanged();
            break;
         case 4:
            ((VideoGroupLayout) this.target).relayoutViews();
            break;
         case 5: {
            PasswordCheckCallback callback = (PasswordCheckCallback) this.target;
            String msg = callback.owner.context.getString(StringResourceIds.send_dev_success);
            ToastUtil.show(callback.owner.context, msg);
            break;
         }
         case 6:
            UMExpandLLayout expand = (UMExpandLLayout) this.target;
            // Cases 6 and 7 record the measured height only once, keeping any value already above
            // 0. An unmeasured layout reports 0, so a later run tries again.
            if (expand.count <= 0) {
               expand.count = expand.layout.getMeasuredHeight();
            }
            break;
         case 7:
            UMExpandLayout expand2 = (UMExpandLayout) this.target;
            if (expand2.count <= 0) {
               expand2.count = expand2.layout.getMeasuredHeight();
            }
            break;
         default:
            // flush the collected id statistics to the vivo provider, then reset the counters
            boolean hasData = IdStats.oaidA + IdStats.oaidB + IdStats.oaidC + IdStats.oaidD
                  + (IdStats.vaidA + IdStats.vaidB + IdStats.vaidC + IdStats.vaidD)
                  + (IdStats.aaidA + IdStats.aaidB + IdStats.aaidC + IdStats.aaidD) > 0;
            // When every counter is 0, nothing is written and nothing is reset.
            if (hasData) {
               ContentValues contentValues = new ContentValues();
               contentValues.put("oaid", IdStats.buildId((IdStats) this.target,
                     IdStats.oaidA, IdStats.oaidB, IdStats.oaidC, IdStats.oaidD));
               contentValues.put("vaid", IdStats.buildId((IdStats) this.target,
                     IdStats.vaidA, IdStats.vaidB, IdStats.vaidC, IdStats.vaidD));
               contentValues.put("aaid", IdStats.buildId((IdStats) this.target,
                     IdStats.aaidA, IdStats.aaidB, IdStats.aaidC, IdStats.aaidD));
               ContentValues[] values = new ContentValues[]{contentValues};
               AgcInitializer agc = IdStats.agc;

               Uri url = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
               if (url != null) {
                  // A failed insert is only logged. The counters below are still reset, so those
                  // counts are lost.
                  try {
                     int result = agc.context.getContentResolver().bulkInsert(url, values);
                     Log.d("VMS_SDK_DB", "insert:" + result);
                  } catch (Exception e) {
                     Log.e("VMS_SDK_DB", "return insert is error");
                  }
               }

               IdStats.aaidB = 0;
               IdStats.aaidA = 0;
               IdStats.vaidB = 0;
               IdStats.vaidA = 0;
               IdStats.oaidB = 0;
               IdStats.oaidA = 0;
               IdStats.aaidD = 0;
               IdStats.aaidC = 0;
               IdStats.vaidD = 0;
               IdStats.vaidC = 0;
               IdStats.oaidD = 0;
               IdStats.oaidC = 0;
            }
            break;
      }
   }

}
