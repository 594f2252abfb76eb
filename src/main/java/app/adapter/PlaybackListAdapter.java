package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.res.DrawableIds;
import app.res.Layout2;
import app.res.ViewIds;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * Backs the playback search result list, one row per SearchFile. Row views are cached as a
 * CachedItemViews tag, so createView must run before bindView on a view.
 */
public final class PlaybackListAdapter extends BaseListAdapter {
  public final DownloadActionListener listener;
  public final Activity activity;

  public PlaybackListAdapter(FragmentActivity fragmentActivity, DownloadActionListener listener) {
    super(fragmentActivity);
    this.listener = listener;
    this.activity = fragmentActivity;
  }

  @Override
  public final View createView() {
    View view = inflater.inflate(Layout2.playback_list_item, null);

    CachedItemViews views = new CachedItemViews();

    views.titleText = (TextView) view.findViewById(ViewIds.lyPlaybackItem_tvTime);
    views.subText = (TextView) view.findViewById(ViewIds.lyPlaybackItem_tvType);
    ImageView snapshotImg = (ImageView) view.findViewById(ViewIds.lyPlaybackItem_imgSnapshot);
    views.itemLayout = (RelativeLayout) view.findViewById(ViewIds.lyPlaybackItem_lyBodyEx);
    views.iconImage = (ImageView) view.findViewById(ViewIds.lyPlaybackItem_imgDownLoad);
    // bindView reads the holder back from this tag, so every row view needs it.
    view.setTag(views);
    return view;
  }

  @Override
  public final View bindView(final int position, View view) {

    final CachedItemViews holder = (CachedItemViews) view.getTag();
    final SearchFile searchFile = (SearchFile) getItem(position);

    // Assumes a vehicle is registered for the file's device; its channel count and names are read
    // below without a null check.
    VehicleInfo vehicleInfo = ((GViewerApp) this.activity.getApplication())
        .getVehicleByDevice(searchFile.getDevIdno());

    holder.titleText.setText(searchFile.getFileTime());
    Object typeText = "";

    // A positive mask lists every set bit below chnCount. For example, mask 5 (binary 101) with
    // chnCount 4 gives "name0,name2". Bits at or above chnCount are ignored.
    if (searchFile.getChnMask().intValue() > 0) {
      StringBuilder builder = new StringBuilder();
      int chnCount = vehicleInfo.getChnCount().intValue();
      int chnMask = searchFile.getChnMask().intValue();
      StringBuilder channelNames = new StringBuilder();
      Boolean first = Boolean.valueOf(true);
      for (int chn = 0; chn < chnCount; chn++) {
        if (((chnMask >> chn) & 0x1) > 0) {
          if (!first.booleanValue())
            channelNames.append(",");
          channelNames.append(vehicleInfo.getChannelName(searchFile
              .getDevIdno(), chn));
          first = Boolean.valueOf(false);
        }
      }
      // no channel bit set: fall back to the file's own channel
      if (first.booleanValue())
        channelNames.append(vehicleInfo.getChannelName(searchFile
            .getDevIdno(), searchFile.getChn().intValue()));
      // Three spaces separate the channel names from the file-type label.
      builder.append(channelNames.toString()).append("   ");
      builder.append(this.activity
              .getString(SearchFile
                      .sGetFileTypeRsID(searchFile.getFileType().intValue()).intValue()));
      typeText = builder.toString();
    } else {
      StringBuilder labelBuilder = new StringBuilder();
      labelBuilder.append(
              vehicleInfo.getChannelName(searchFile.getDevIdno(), searchFile
                      .getChn().intValue())).append("   ");
      labelBuilder.append(this.activity
              .getString(SearchFile
                      .sGetFileTypeRsID(searchFile.getFileType().intValue()).intValue()));
      typeText = labelBuilder.toString();
    }

    holder.subText.setText((CharSequence) typeText);
    // File type 1 is drawn red. Both branches set both colors so a recycled row never keeps the
    // previous row's color.
    if (searchFile.getFileType().intValue() == 1) {
      holder.subText.setTextColor(Color.RED);
      holder.titleText.setTextColor(Color.RED);
    } else {
      holder.subText.setTextColor(Color.BLACK);
      holder.titleText.setTextColor(Color.BLACK);
    }
    // Both listeners are rebuilt on every bind so they carry this row's position and file.
    holder.itemLayout.setOnClickListener(new ItemClickHandler(
        position, 3, this));

    holder.iconImage.setOnClickListener(new ItemClickListener2(
            this, searchFile, position));

    view.setBackgroundResource(DrawableIds.list_item_selector);
    return view;
  }
}
