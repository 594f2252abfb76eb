package app.adapter;

import android.view.View;

/**
 * Mode 0 opens the start picker on titleText with code 3. Any other mode opens the end picker on
 * subtitleText with code 4.
 */
public final class PlaybackItemClickListener implements View.OnClickListener {
  public final int mode;
  public final CerEnterAdapter owner;
  public final DevInstallFullViews item;

  public PlaybackItemClickListener(CerEnterAdapter owner, DevInstallFullViews item, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    final  CerEnterAdapter cerEnterAdapter =  this.owner;
    DevInstallFullViews views = this.item;
    switch (this.mode) {
      case 0:
        CerEnterAdapter.showStartPicker(cerEnterAdapter, views.titleText, 3);
        return;
      default:
        CerEnterAdapter.showEndPicker(cerEnterAdapter, views.subtitleText, 4);
        return;
    }
  }
}
