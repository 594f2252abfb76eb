package app.adapter;

import android.view.View;

/**
 * Mode 0 opens the start picker on labelOne with code 1. Any other mode opens the end picker on
 * labelTwo with code 2. These are distinct from the codes 3 and 4 used by
 * PlaybackItemClickListener.
 */
public final class EditItemClickListener implements View.OnClickListener {
  public final int mode;
  public final CerEnterAdapter owner;
  public final EditItemViews views;

  public EditItemClickListener(CerEnterAdapter owner, EditItemViews views, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.views = views;
  }

  @Override
  public final void onClick(View view) {
    final  CerEnterAdapter cerEnterAdapter =  this.owner;
    EditItemViews editItemViews = this.views;
    switch (this.mode) {
      case 0:
        CerEnterAdapter.showStartPicker(cerEnterAdapter, editItemViews.labelOne, 1);
        return;
      default:
        CerEnterAdapter.showEndPicker(cerEnterAdapter, editItemViews.labelTwo, 2);
        return;
    }
  }
}
