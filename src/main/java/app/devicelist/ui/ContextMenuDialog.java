package app.devicelist.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.listener.PlaybackPickerCallback;
import listener.PlaybackCallback;
import res.Layouts;
import app.res.ViewIds;

import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;

/**
 * Main dialog container for custom menu widget.
 */
public final class ContextMenuDialog extends Dialog
    implements AdapterView.OnItemClickListener {

  public DismissListener listener;
  public final MenuItemAdapter menuAdapter;

  /**
   * Each position in icons and titles must have a matching entry in the activity's channelIndexes,
   * which onItemClick indexes. width and height size the window, and the menu takes three quarters
   * of the width.
   */
  public ContextMenuDialog(final Activity activity, final int width, final int height, final int[] icons, final String[] titles) {
    super(activity);

    getContext().setTheme(android.R.style.Theme_Translucent_NoTitleBar);

    setContentView(Layouts.custom_menu);

    final LinearLayout menu =
        (LinearLayout) findViewById(ViewIds.lyCustomMenu_context_layout);

    menuAdapter = new MenuItemAdapter(activity, icons, titles);
    final ListView listView =
        (ListView) findViewById(ViewIds.lyCustomMenu_context_listview);
    listView.setAdapter(menuAdapter);
    // Sum up the measured item heights so the menu fits its content
    int sumHeight = 0;
    final int forCount = menuAdapter.titles.length;
    for (int i = 0; i < forCount; i++) {
      View listItem = menuAdapter.getView(i, null, listView);
      // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height. 5 pixels
      // are added per row, e.g. 4 rows of 60 give 260.
      listItem.measure(0, 0);
      sumHeight += listItem.getMeasuredHeight() + 5;
    }
    // Integer arithmetic, e.g. width 1080 gives an 810-pixel-wide menu.
    menu.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, sumHeight));
    listView.setOnItemClickListener(this);

    final Window window = getWindow();
    window.setGravity(Gravity.CENTER);
    window.setLayout(width, height);
  }

  @Override
  public final void dismiss() {
    // Dismissing a dialog that is not showing does nothing.
    if (isShowing()) {
      super.dismiss();
    }
  }

  @Override
  public final void show() {
    super.show();
  }

  @Override
  public final void onItemClick(final AdapterView parent, final View itemView, final int position, final long id) {
    super.dismiss();
    // The Baidu-map recording list hands the pick to its own callback.
    if (listener instanceof PlaybackCallback) {
      ((PlaybackCallback) listener).onChannelChosen(position);
    } else if (listener != null) {
      final int forCount = menuAdapter.titles.length;
      // Any other listener must be a PlaybackPickerCallback, or this cast throws.
      final PlaybackPickerCallback callback = (PlaybackPickerCallback) listener;
      final PlaybackListActivity playbackActivity = callback.activity;
      switch (callback.kind) {
        // Mode 12 plays the chosen channel. Any other mode makes it the download's channel and
        // opens the download range popup over the file's begin and end times.
        case 12:
          playbackActivity.onChannelSelected(playbackActivity.channelIndexes[position]);
          break;
        default:
          playbackActivity.app.downloadFile.setnChoiseChn(playbackActivity.channelIndexes[position]);
          PlaybackListActivity.showDownloadPopup(playbackActivity,
              playbackActivity.app.downloadFile.getFileBegTime(),
              playbackActivity.app.downloadFile.getFileEndTime());
          break;
      }
    }
  }

  public void setOnClickListener(final DismissListener listener) {
    this.listener = listener;
  }


}
