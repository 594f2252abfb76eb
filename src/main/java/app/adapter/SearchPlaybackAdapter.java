package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.TimeUtils;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceSearch;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * One adapter serves two lists, and the constructor fixes which. createView and bindView must
 * agree on the mode, because each mode puts its own holder type in the view tag.
 */
public final class SearchPlaybackAdapter extends BaseListAdapter {
  // 0 = device search list, 1 = playback file gallery
  public final int mode;
  /**
   * In mode 1 this must be an Activity, since bindView casts it to reach the GViewerApp
   * application.
   */
  public final Object host;

  public SearchPlaybackAdapter(Context context, DeviceSearchListener owner) {
    super(context);
    this.mode = 0;
    this.host = owner;
  }

  /**
   * Playback gallery mode. The activity is kept as host for the vehicle lookup in bindView.
   */
  public SearchPlaybackAdapter(Activity gViewerApp) {
    super(gViewerApp);
    this.mode = 1;
    this.host = gViewerApp;
  }

  @Override
  public final View createView() {
    View inflate;
        switch (this.mode) {
            case 0:
                inflate = this.inflater.inflate(LayoutIds.devsearch_list_item, null);
                DeviceSearchHolder devSearchHolder = new DeviceSearchHolder();
                devSearchHolder.titleText  = (TextView) inflate.findViewById(ViewIds.lySearchItem_tvLabelIdno);
                devSearchHolder.valueText  = (TextView) inflate.findViewById(ViewIds.lySearchItem_tvIdno);
                devSearchHolder.detailText = (TextView) inflate.findViewById(ViewIds.lySearchItem_tvNetName);
                devSearchHolder.actionButton = (ImageButton) inflate.findViewById(ViewIds.lySearchItem_add);
                ImageView imgSnapshot = (ImageView) inflate.findViewById(ViewIds.lySearchItem_imgSnapshot);
                inflate.setTag(devSearchHolder);
                break;
            // Any mode other than 0 lands here, so the gallery layout is the fallback.
            default:
                inflate = this.inflater.inflate(LayoutIds.playback_gallery_item, null);
                RecordHolder h = new RecordHolder();
                h.firstText = (TextView) inflate.findViewById(ViewIds.lyFileItem_name1);
                h.secondText = (TextView) inflate.findViewById(ViewIds.lyFileItem_name2);
                h.thirdText = (TextView) inflate.findViewById(ViewIds.lyFileItem_name3);
                inflate.setTag(h);
                // Gallery cells are fixed at 180 by 200 pixels. A Gallery child needs
                // Gallery.LayoutParams, not the generic type.
                inflate.setLayoutParams(new Gallery.LayoutParams(180,200));
                break;
        }
    return inflate;
  }

  @Override
  public final View bindView(int position, View view) {
    RecordHolder holder;
        switch (this.mode) {
            case 0:
                DeviceSearchHolder h = (DeviceSearchHolder) view.getTag();
                DeviceSearch ds = (DeviceSearch) getItem(position);
                h.titleText.setVisibility(View.VISIBLE);
                h.valueText.setText(ds.getDevIdno());
                // Net type 0 shows a fixed "3G" label, 1 shows the Wi-Fi name plus the IP address,
                // and any other value shows the IP address alone.
                if (ds.getNetType() == 0) {
                    h.detailText.setText("3G");
                } else if (ds.getNetType() == 1) {
                    h.detailText.setText("Wifi(" + ds.getNetName() + ")  " + ds.getIpAddr());
                } else {
                    h.detailText.setText(ds.getIpAddr());
                }
                h.actionButton.setVisibility(View.VISIBLE);
                // A new handler is made on each bind, so a recycled row reports its current
                // position.
                h.actionButton.setOnClickListener(new ItemClickHandler(position,1,this));
                return view;
            default:
                holder  = (RecordHolder) view.getTag();
                SearchFile searchFile  = (SearchFile) getItem(position);

                GViewerApp app =  (GViewerApp)((Activity) host).getApplication();
                VehicleInfo vehicleInfo = app.getVehicleByDevice(searchFile.getDevIdno());
                // The channel name is resolved through the vehicle that owns the file's device.
                holder.firstText.setText(vehicleInfo.getChannelName(searchFile.getDevIdno(), searchFile.getChn().intValue()));
                holder.secondText.setText(TimeUtils.formatTime(searchFile.getBeginTime().intValue()));
                holder.thirdText.setText(TimeUtils.formatTime(searchFile.getEndTime().intValue()));

                // A playing file is blue whatever its type. Otherwise file type 1 is red and every
                // other type is black. Every branch sets all three texts, so a recycled view never
                // keeps an old colour.
                if (searchFile.getIsPlaying()) {
                    holder.firstText.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                    holder.secondText.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                    holder.thirdText.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                } else if (searchFile.getFileType() != 1) {
                    holder.firstText.setTextColor(context.getResources().getColor(android.R.color.black));
                    holder.secondText.setTextColor(context.getResources().getColor(android.R.color.black));
                    holder.thirdText.setTextColor(context.getResources().getColor(android.R.color.black));
                } else {
                    holder.firstText.setTextColor(context.getResources().getColor(ColorIds.red));
                    holder.secondText.setTextColor(context.getResources().getColor(ColorIds.red));
                    holder.thirdText.setTextColor(context.getResources().getColor(ColorIds.red));
                }
                return view;
        }
    }
  }
