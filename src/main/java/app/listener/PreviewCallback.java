package app.listener;

import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;
import app.setting.ActivityUpdateRunnable;

public final class PreviewCallback extends OrgJsonResponseHandler {
   public final PreviewActivityBase activity;

   public PreviewCallback(PreviewActivityBase activity) {
      this.activity = activity;
   }

   /**
    * The response is posted to the UI thread, and it is dropped if the activity is finishing when
    * it arrives.
    */
   @Override
   public final void onJsonReceived(JSONObject response) {
      PreviewActivityBase activity = this.activity;
      if (!activity.isFinishing()) {
         activity.getActivity().runOnUiThread(new ActivityUpdateRunnable(6, this, response));
      }

   }
}
