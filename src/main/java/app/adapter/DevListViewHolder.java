package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * Looks up every view of one device-list row once, at creation, so binding can reuse the
 * references.
 */
public final class DevListViewHolder extends RecyclerView.ViewHolder {
  public final TextView numberText;
  public final TextView onlineText;
  public final TextView driverText;
  public final TextView addressText;
  public final LinearLayout tabLayout;
  public final TextView statusText;
  public final TextView statusNameText;
  public final ImageView selectIcon;
  public final LinearLayout info1Layout;
  public final LinearLayout info2Layout;
  public final LinearLayout driverLayout;
  public final LinearLayout expiredLayout;
  public final TextView expiredText;

  public DevListViewHolder(View view) {
    super(view);
    // Each cast assumes the row layout holds that id with that widget type; a missing id yields
    // null and fails only when used.
    numberText = (TextView) view.findViewById(AppResources.ViewIds.tv_dev_list_number);
    onlineText = (TextView) view.findViewById(AppResources.ViewIds.tv_dev_list_online);
    driverText = (TextView) view.findViewById(AppResources.ViewIds.tv_dev_list_driver);
    addressText = (TextView) view.findViewById(AppResources.ViewIds.tv_dev_list_address);
    tabLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.layout_dev_list_tab);
    statusText = (TextView) view.findViewById(AppResources.ViewIds.tv_dev_list_status);
    statusNameText = (TextView) view.findViewById(AppResources.ViewIds.tv_dev_list_status_name);
    selectIcon = (ImageView) view.findViewById(AppResources.ViewIds.iv_dev_list_select);
    info1Layout = (LinearLayout) view.findViewById(AppResources.ViewIds.llayout_dev_info1);
    info2Layout = (LinearLayout) view.findViewById(AppResources.ViewIds.llayout_dev_info2);
    driverLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.llayout_dev_driver);
    // These ids keep the layout's spelling "expried"; renaming only one side breaks the lookup.
    expiredLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.llayout_dev_expried);
    expiredText = (TextView) view.findViewById(AppResources.ViewIds.tv_dev_list_expried);
  }
}
