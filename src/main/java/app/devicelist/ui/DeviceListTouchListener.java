package app.devicelist.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import res.Colors;

import net.renvonia.cmsv7.view.DeviceListActivity;

/**
 * Touch listener of the device list screen.
 */
public final class DeviceListTouchListener implements View.OnTouchListener {

  /**
   * 0 highlights the pressed view; any other value clears the search field's focus on touch down.
   */
  public final int mode;
  public final DeviceListActivity activity;

  public DeviceListTouchListener(final DeviceListActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    switch (mode) {
      case 0:
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          v.setBackgroundColor(activity.getResources().getColor(Colors.title_btn_select_color));
        } else if (event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_CANCEL) {
          v.setBackgroundColor(Color.TRANSPARENT);
        }
        break;
      default:
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          activity.searchEdit.clearFocus();
        }
        break;
    }
    // The event is not consumed, so click listeners on the same view still fire.
    return false;
  }

}
