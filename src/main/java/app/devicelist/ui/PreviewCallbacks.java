package app.devicelist.ui;

import app.listener.DoneCallback;
import app.listener.TaskCallback;

import net.renvonia.cmsv7.view.PreviewActivityDirect;

/**
 * One object serves as both callbacks for the preview activity. onDone redraws its view.
 */
public final class PreviewCallbacks implements TaskCallback, DoneCallback {
  public final PreviewActivityDirect activity;

  public PreviewCallbacks(PreviewActivityDirect activity) {
    this.activity = activity;
  }

  @Override
  public void onDone() {
    activity.refreshButtons();
  }

  @Override
  public void run() {
    boolean fullScreen = activity.fullScreen;
  }
}
