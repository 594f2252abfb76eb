package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import net.renvonia.cmsv7.widget.MarqueeTextView;

/**
 * Caches the views of one device-list row, so binding does not repeat the lookups. Every lookup
 * happens once, in the constructor.
 */
public final class DeviceListViewHolder extends RecyclerView.ViewHolder {
    public final TextView numberText;
    public final TextView onlineText;
    public final MarqueeTextView driverText;
    public final TextView addressText;
    public final LinearLayout tabLayout;
    public final ImageView selectImage;
    public final TextView statusText;
    public final TextView statusNameText;
    public final LinearLayout infoLayoutOne;
    public final LinearLayout driverLayout;
    public final LinearLayout infoLayoutTwo;
    public final LinearLayout expiredLayout;
    public final TextView expiredText;

    /**
     * rootView should come from a layout with all of these ids. Any id missing from it leaves that
     * field null, and binding would then fail on it.
     */
    public DeviceListViewHolder(View rootView) {
        super(rootView);
        this.numberText = (TextView) rootView.findViewById(ViewIds.tv_dev_list_number);
        this.onlineText = (TextView) rootView.findViewById(ViewIds.tv_dev_list_online);
        this.driverText = (MarqueeTextView) rootView.findViewById(ViewIds.tv_dev_list_driver);
        this.addressText = (TextView) rootView.findViewById(ViewIds.tv_dev_list_address);
        this.tabLayout = (LinearLayout) rootView.findViewById(ViewIds.layout_dev_list_tab);
        this.statusText = (TextView) rootView.findViewById(ViewIds.tv_dev_list_status);
        this.statusNameText = (TextView) rootView.findViewById(ViewIds.tv_dev_list_status_name);
        this.selectImage = (ImageView) rootView.findViewById(ViewIds.iv_dev_list_select);
        this.infoLayoutOne = (LinearLayout) rootView.findViewById(ViewIds.llayout_dev_info1);
        this.infoLayoutTwo = (LinearLayout) rootView.findViewById(ViewIds.llayout_dev_info2);
        this.driverLayout = (LinearLayout) rootView.findViewById(ViewIds.llayout_dev_driver);
        this.expiredLayout = (LinearLayout) rootView.findViewById(ViewIds.llayout_dev_expried);
        this.expiredText = (TextView) rootView.findViewById(ViewIds.tv_dev_list_expried);
    }
}
