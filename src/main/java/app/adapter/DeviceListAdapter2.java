package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.LoggerFactory;

import java.util.List;

import app.alarm.AlarmDecoder;
import app.res.Color2;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.util.StringUtils2;
import app.util.TimeUtils;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * Device rows use view type 0, and one trailing footer uses type 1. items is not set by the
 * constructor and must be assigned before the list is laid out.
 */
public final class DeviceListAdapter2 extends RecyclerView.Adapter {
  public final Context context;
  public DeviceItemClickListener itemClickListener;
  public final GViewerApp app;
  public List items;
  public GradientDrawable statusBackground;

  static {
    LoggerFactory.getLogger();
  }

  public void setOnItemClickListener(DeviceItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * An empty list gives 0 rows, so no lone footer appears. With 3 items there are 4 rows:
   * positions 0–2 are devices and 3 is the footer.
   */
  @Override
  public int getItemCount() {
    // one extra row for the footer
    int count = this.items.size() == 0 ? 0 : 1 + this.items.size();
    return count;
  }

  @Override
  public long getItemId(int position) {
    return super.getItemId(position);
  }

  @Override
  public int getItemViewType(int position) {
    // Only the last position is the footer.
    int next = position + 1;
    if (next == getItemCount())
      return 1;

    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                               final int position) {
    String onlineLabel;
    String statusDetail = "";
    String address = "";
    // The footer is bound by hiding its layout (8 is View.GONE).
    if (!(viewHolder instanceof DeviceListViewHolder)) {
      ((FootHolder) viewHolder).footLayout
          .setVisibility(8);
      return;
    }
    if (this.items.size() <= 0)
      return;

    String velId = ((DevListBean) this.items.get(position)).getVelId();
    // Assumes a vehicle exists for this plate; getStatus is called on it unchecked.
    VehicleInfo vehiInfo = this.app.getVehicleByPlate(velId);

    final DeviceStatusInfo status = vehiInfo
        .getStatus();

    if (status != null) {
      this.app.requestAddress(status
          .getJingDu(), status.getWeiDu(), false, 0.0D, 0.0D);
    }
    final Context context = this.context;
    DeviceListViewHolder holder = (DeviceListViewHolder) viewHolder;

    // The field is overwritten on each bind, so it always points at the background of the row
    // being bound.
    this.statusBackground = ((GradientDrawable) holder.onlineText
            .getBackground().mutate());

    String statusName = "";

    // Status codes: 1 online, shown as travel when speed > 0; 2 parking; 3 idle; 0 offline; 4 no
    // position; 5 alarm. Any other code gives empty labels and leaves the background color
    // unchanged.
    if (((DevListBean) this.items.get(position)).getStatus() == 1) {
      onlineLabel = context
              .getString(StringResourceIds.devlist_online);

      if ((status != null) && (status.getSpeed() != null)
              && (status.getSpeed().intValue() > 0)) {
        onlineLabel = context.getString(StringResourceIds.travel);
      }


      this.statusBackground.setColor(context.getResources()
              .getColor(Color2.lightgreen));


      if (status != null) {
        Integer speed = status.getSpeed();
        status.getStatus1();
        statusDetail = AlarmDecoder.formatSpeedUnitLabel(this.app, speed);
      }
      statusName = onlineLabel;
    } else if (((DevListBean) this.items.get(position)).getStatus() == 2) {
      onlineLabel = context.getString(StringResourceIds.adapter_status_parking);
      statusName = context.getString(StringResourceIds.adapter_status_parking);

      this.statusBackground.setColor(context
              .getResources().getColor(Color2.darkgoldenrod));


      if (status != null) {
        Integer parkTime = status.getParkTime();
        statusDetail = AlarmDecoder.formatShortDuration(this.app, parkTime);
      }
    } else if (((DevListBean) this.items.get(position)).getStatus() == 3) {
      onlineLabel = context.getString(StringResourceIds.adapter_status_idle);
      statusName = context.getString(StringResourceIds.adapter_status_idle);

      this.statusBackground.setColor(context
              .getResources().getColor(Color2.blue_deep));


      if (status != null) {
        Integer parkTime = status.getParkTime();
        statusDetail = AlarmDecoder.formatShortDuration(this.app, parkTime);
      }
    } else if (((DevListBean) this.items.get(position)).getStatus() == 0) {
      onlineLabel = context.getString(StringResourceIds.adapter_status_offline);
      statusName = context.getString(StringResourceIds.adapter_status_offline);

      this.statusBackground.setColor(context
              .getResources().getColor(Color2.gray2));


      if (status != null) {
        String gpsTime = TimeUtils.nullToEmpty(status.getGpsTime());
        statusDetail = TimeUtils.formatTimeAgo(context, gpsTime);
      }
    } else if (((DevListBean) this.items.get(position)).getStatus() == 4) {
      onlineLabel = context.getString(StringResourceIds.adapter_status_no_position);
      statusName = context.getString(StringResourceIds.adapter_status_no_position);

      this.statusBackground.setColor(context
              .getResources().getColor(Color2.fuchsia));

    } else if (((DevListBean) this.items.get(position)).getStatus() == 5) {

      onlineLabel = context.getString(StringResourceIds.adapter_status_alarm);
      statusName = context.getString(StringResourceIds.adapter_status_alarm);

      this.statusBackground.setColor(context
              .getResources().getColor(Color2.red));


      if (status != null) {
        Integer speed = status.getSpeed();
        status.getStatus1();

        statusDetail = AlarmDecoder.formatSpeedUnitLabel(this.app, speed);


        // In alarm state, a positive park time replaces the speed text with the park duration and
        // names the row idle or parking.
        if ((status.getParkTime() != null)
                && (status.getParkTime().intValue() > 0)) {
          statusName = status.isIdleAndPark() == 1 ? context
                  .getString(StringResourceIds.adapter_status_idle) : context
                  .getString(StringResourceIds.adapter_status_parking);

          Integer parkTime = status.getParkTime();
          statusDetail = AlarmDecoder.formatShortDuration(this.app, parkTime);
        }
      }
    } else {
      onlineLabel = "";
    }

    String vehiName = vehiInfo.getVehiName(this.app.openAbbr);

    holder.numberText.setText(vehiName);


    holder.onlineText.setText(onlineLabel);


    holder.statusNameText.setText(statusName);

    // visibleFlags indices: 2 status text, 3 driver, 4 expiry, 5 address.
    Boolean showStatus = (Boolean) this.app.devListParams.get(2);
    if (!showStatus.booleanValue()) {
      holder.statusText.setVisibility(8);
    } else {
      holder.statusText.setVisibility(View.VISIBLE);
      holder.statusText.setText(statusDetail);
    }

    Boolean showDriver = (Boolean) this.app.devListParams.get(3);
    // infoLayoutOne is hidden only when both driver and expiry are off.
    if (!showDriver.booleanValue()
            && !((Boolean) this.app.devListParams.get(4)).booleanValue())
      holder.infoLayoutOne.setVisibility(8);
    else {
      holder.infoLayoutOne.setVisibility(View.VISIBLE);
      showDriver = (Boolean) this.app.devListParams.get(3);
      if (!showDriver.booleanValue()) {
        // INVISIBLE keeps the driver slot's space, so the rest of the row does not shift.
        holder.driverLayout.setVisibility(View.INVISIBLE);
      } else {
        holder.driverLayout
                .setVisibility(View.VISIBLE);
        // The default label is shown only when status is null. Otherwise the fallback order is
        // pInDriverEx, then pInDriver, then the vehicle's getDriverNameEx.
        String driverName = context.getString(StringResourceIds.adapter_driver);


        if (status != null) {
          driverName = TimeUtils.nullToEmpty(status.getpInDriverEx());
          if (driverName.isEmpty()) {
            driverName = TimeUtils.nullToEmpty(status.getpInDriver());
          }

          if (driverName.isEmpty()) {
            driverName = vehiInfo.getDriverNameEx();
          }
        }
        holder.driverText.setText(driverName);
      }
      Boolean showExpiry = (Boolean) this.app.devListParams.get(4);
      if (!showExpiry.booleanValue()) {
        holder.expiredLayout.setVisibility(8);
      } else {
        String expiryText;
        // An empty adtDay hides the expiry row. Otherwise getDevAdt chooses between the expiration
        // text and "[" + leftover label + days + day unit + "]".
        if (!vehiInfo.getAdtDay().isEmpty()) {
          if (vehiInfo.getDevAdt())
            expiryText = context.getString(StringResourceIds.expiration_info);
          else
            expiryText = "[" + context.getString(StringResourceIds.label_leftover)
                    + vehiInfo
                    .getLAdtDay()
                    + context
                    .getString(StringResourceIds.short_day_ex) + "]";
        } else {
          expiryText = "";
        }

        if (expiryText.isEmpty()) {
          holder.expiredLayout.setVisibility(8);
        } else {
          holder.expiredLayout.setVisibility(View.VISIBLE);
          holder.expiredText.setText(expiryText);
        }
      }
    }
    Boolean showAddress = (Boolean) this.app.devListParams.get(5);
    if (!showAddress.booleanValue()) {
      holder.infoLayoutTwo.setVisibility(8);
    } else {
      holder.infoLayoutTwo.setVisibility(View.VISIBLE);
      if (vehiInfo.isGpsValid()) {
        if (status != null) {
          // Coordinates are integers scaled by 1,000,000; 116397000 becomes 116.397. lookupAddress
          // receives d2 (WeiDu) first, then d1 (JingDu).
          double d1 = status.getJingDu().intValue() / 1000000.0D;
          double d2 = status.getWeiDu().intValue() / 1000000.0D;
          Object resolved = this.app.lookupAddress(d2,
                  d1, "");
          // A blank lookup result falls back to the status's own address.
          if (StringUtils2.isBlank((String) resolved)) {
            resolved = status.getAddressPos();
          }
          address = (String) resolved;
        }
      } else {
        // When GPS is valid but status is null, the address stays empty.
        address = context.getString(StringResourceIds.alarm_info_gps_invalid);
      }
      holder.addressText.setText(address);
    }
    // Given this row's velId on every bind, since row views are recycled.
    androidx.appcompat.widget.RowClickListener tabClickListener = new androidx.appcompat.widget.RowClickListener(2, this, velId);
    holder.tabLayout.setOnClickListener(tabClickListener);
    // The select image is always hidden in this adapter.
    holder.selectImage.setVisibility(8);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                       int viewType) {
    if (viewType == 0) {
      View view = LayoutInflater.from(
              this.context).inflate(
              Layout2.dev_list_tab_item, parent, false);
      DeviceListViewHolder holder = new DeviceListViewHolder(
              view);
      return holder;
    }
    if (viewType == 1) {
      View view = LayoutInflater.from(this.context)
              .inflate(Layout2.adapter_item_recycler_foot, parent, false);
      FootHolder footHolder = new FootHolder(view);
      return footHolder;
    }
    // getItemViewType returns only 0 or 1, so this null is never reached through it.
    return null;
  }

  public DeviceListAdapter2(Activity mContext, GViewerApp app) {
    this.context = mContext;
    this.app = app;
  }
}
