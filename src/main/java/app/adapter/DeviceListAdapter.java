package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.LoggerFactory;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import app.alarm.AlarmDecoder;
import app.res.Color2;
import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.util.StringUtils2;
import app.util.TimeUtils;

/**
 * Recycler adapter that shows one row per DevListBean in items, plus a trailing footer row. items
 * must be assigned before the first layout pass, since getItemCount reads its size.
 */
public final class DeviceListAdapter extends RecyclerView.Adapter 
{
	static
	{
		LoggerFactory.getLogger();
	}
	
	public boolean selectMode = false;
	// ---------- VIEW ----------
	public List items;
	public final Context context;
	public final GViewerApp app;
	public DeviceItemClickListener itemClickListener;
	public GradientDrawable statusBackground;


	// ---------- CONSTRUCTOR ----------
	public DeviceListAdapter(Activity context, GViewerApp aApp) 
	{
		this.context = context;
		this.app = aApp;
	}

	// ---------- RECYCLERVIEW METHODS ----------

	@Override
	public int getItemCount() 
	{
		// An empty list shows nothing, not even the footer. Otherwise there is one extra row, e.g.
		// 3 beans give 4 rows, and the last is the footer.
		if (items.size() == 0)
			return 0;
		else
			return items.size() + 1;
	}

	/**
	 * View type 0 inflates a data row and 1 the footer. getItemViewType only ever returns these
	 * two values.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) 
	{
		if (viewType == 0) // data item
		{
			View itemView = LayoutInflater.from(context).inflate(Layout2.dev_list_tab_item, parent, false);

			return new DevListViewHolder(itemView);
		}
		else if (viewType == 1) // footer item
		{
			View itemView = LayoutInflater.from(context).inflate(Layout2.adapter_item_recycler_foot, parent, false);

			return new FooterViewHolder(itemView);
		}

		return null;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) 
	{
		if (holder instanceof DevListViewHolder) 
		{
			if(items.size()>0)
			{
				// The bean's vehicle id is the plate key used for the vehicle lookup, and it is
				// also handed to the row's click listener.
				String carNumber=((DevListBean) items.get(position)).getVelId();
				
				
				VehicleInfo device = app.getVehicleByPlate(carNumber);
				DeviceStatusInfo status = device.getStatus();
				if (status != null)
				{
					// Binding any row whose vehicle has a status pushes that vehicle's location to
					// the app, longitude first.
					app.requestAddress(status.getJingDu(), status.getWeiDu(), false, 0, 0);
				}
				
				Resources res = context.getResources();

			
				DevListViewHolder devlistholder = (DevListViewHolder) holder;

				// Holds the badge background of the row bound last. Each status branch below
				// recolours it.
				statusBackground = (GradientDrawable) devlistholder.onlineText.getBackground().mutate();

				String carStatus = "";
				String statusText = "";
				String locText = "";
				// Status codes are 1 online, 2 parking, 3 idle, 0 offline, 4 no position and 5
				// alarm. Any other code leaves all three texts empty and the badge colour
				// unchanged.
				if (((DevListBean) items.get(position)).getStatus() == 1)// 在线
				{
					carStatus = context.getString(StringResourceIds.devlist_online);
					// An online vehicle with a positive speed shows the travel label instead of
					// online.
					if ((status != null) && (status.getSpeed() != null) && (status.getSpeed().intValue() > 0))
					{
						carStatus = context.getString(StringResourceIds.travel);
					}
					statusBackground.setColor(res.getColor(Color2.lightgreen));
					if (status != null)
					{
						Integer nSpeed = status.getSpeed();
						status.getStatus1();
						locText = AlarmDecoder.formatSpeedUnitLabel(app, nSpeed);

					}
					statusText = carStatus;
				}
				else if (((DevListBean) items.get(position)).getStatus() == 2)// 停车
				{
					carStatus=context.getString(StringResourceIds.adapter_status_parking);
					statusText=context.getString(StringResourceIds.adapter_status_parking);
					
					
					statusBackground.setColor(res.getColor(Color2.darkgoldenrod));
					if (status != null)
					{
						locText = AlarmDecoder.formatShortDuration(app, status.getParkTime());
					}
				}
				else if (((DevListBean) items.get(position)).getStatus() == 3)// 怠速
				{
					carStatus=context.getString(StringResourceIds.adapter_status_idle);
					statusText=context.getString(StringResourceIds.adapter_status_idle);
					statusBackground.setColor(res.getColor(Color2.blue_deep));
					
					if (status != null)
					{
						locText = AlarmDecoder.formatShortDuration(app, status.getParkTime());
					}
				}
				else if (((DevListBean) items.get(position)).getStatus() == 0)// 离线
				{
					carStatus=context.getString(StringResourceIds.adapter_status_offline);
					statusText=context.getString(StringResourceIds.adapter_status_offline);
					statusBackground.setColor(res.getColor(Color2.gray2));
					

					if (status != null)
					{
						locText = TimeUtils.formatTimeAgo(context, TimeUtils.nullToEmpty(status.getGpsTime()));
					}
				}
				else if (((DevListBean) items.get(position)).getStatus() == 4)// 无定位
				{
					carStatus=context.getString(StringResourceIds.adapter_status_no_position);
					statusText=context.getString(StringResourceIds.adapter_status_no_position);
					statusBackground.setColor(res.getColor(Color2.fuchsia));
				}
				else if (((DevListBean) items.get(position)).getStatus() == 5)// 报警
				{
					carStatus=context.getString(StringResourceIds.adapter_status_alarm);
					statusText=context.getString(StringResourceIds.adapter_status_alarm);
					statusBackground.setColor(res.getColor(Color2.red));
					if (status != null)
					{
						locText = AlarmDecoder.formatShortDuration(app, status.getParkTime());
						// For an alarm, a non-empty park duration with zero or no speed shows idle
						// or parking, chosen by isIdleAndPark. Otherwise the speed label replaces
						// the duration.
						if( (!locText.isEmpty()) && (TimeUtils.toInteger(status.getSpeed())<=0) )
						{
							if( status.isIdleAndPark()==1 )
							{
								statusText=context.getString(StringResourceIds.adapter_status_idle);
							}
							else
								statusText=context.getString(StringResourceIds.adapter_status_parking);
						}
						else
						{
							Integer nSpeed = status.getSpeed();
							status.getStatus1();
							locText = AlarmDecoder.formatSpeedUnitLabel(app, nSpeed);
							
							
						}
					}
				}

				devlistholder.numberText.setText(device.getVehiName(app.openAbbr));
				devlistholder.onlineText.setText(carStatus);
				devlistholder.statusNameText.setText(statusText);
				
				
				// displayOptions index 2 toggles the speed/duration line, 3 the driver, 4 the
				// expiry and 5 the address. Each entry is cast to Boolean, so it must hold one.
				if( (Boolean)app.devListParams.get(2))
				{
					devlistholder.statusText.setVisibility(View.VISIBLE);
					devlistholder.statusText.setText(locText);
				}
				else
				{
					devlistholder.statusText.setVisibility(View.GONE);
				}

				// ---------- 信息第一行: 司机、 有效期 ----------
				if( (Boolean)app.devListParams.get(3) || (Boolean)app.devListParams.get(4) )
				{
					// Row one shows when either driver or expiry is enabled. A disabled half goes
					// INVISIBLE so the other half keeps its place.
					devlistholder.info1Layout.setVisibility(View.VISIBLE);
					String strDriver;
					// 司机
					if( (Boolean)app.devListParams.get(3) )
					{
						devlistholder.driverLayout.setVisibility(View.VISIBLE);

						strDriver = context.getString(StringResourceIds.adapter_driver);

						if (status != null)
						{
							// The driver falls back from getpInDriverEx to getpInDriver, then to
							// the vehicle's getDriverNameEx. With no status, the plain driver
							// label is shown.
							strDriver = TimeUtils.nullToEmpty(status.getpInDriverEx());
							if (strDriver.isEmpty())
								strDriver = TimeUtils.nullToEmpty(status.getpInDriver());


							if (strDriver.isEmpty())
								strDriver = device.getDriverNameEx();


						}

						devlistholder.driverText.setText(strDriver);
					}
					else
					{
						devlistholder.driverLayout.setVisibility(View.INVISIBLE);
					}
					
					String strValidDate = null;
					if( (Boolean)app.devListParams.get(4))
					{
						devlistholder.expiredLayout.setVisibility(View.VISIBLE);
						// 有效期
						strValidDate = context.getString(StringResourceIds.no_expiration_info);
						// An empty getAdtDay means no expiry info, and getDevAdt true shows the
						// expired text. Otherwise 12 days gives "[" + leftover label + "12" + day
						// suffix + "]".
						if( !device.getAdtDay().isEmpty())
						{
							if( device.getDevAdt())
							{
								strValidDate = context.getString(StringResourceIds.expiration_info);
							}
							else
							{
								strValidDate = "["+context.getString(StringResourceIds.label_leftover)+device.getLAdtDay()+context.getString(StringResourceIds.short_day_ex)+"]";
							}
						}
						devlistholder.expiredText.setText(strValidDate);
					}
					else
					{
						devlistholder.expiredLayout.setVisibility(View.INVISIBLE);
					}
				}
				else
				{
					devlistholder.info1Layout.setVisibility(View.GONE);
				}

				// ---------- 信息第二行: 地址 ----------
				if( (Boolean)app.devListParams.get(5))
				{
					devlistholder.info2Layout.setVisibility(View.VISIBLE);
					String strAddr = "";
					if (device.isGpsValid() == true)
					{
						if (status != null)
						{
							// Coordinates are divided by 1E6, e.g. 113943000 becomes 113.943.
							// Latitude goes first here. An empty lookup falls back to the status
							// address.
							strAddr = this.app.lookupAddress(status.getWeiDu()/1E6, status.getJingDu()/1E6, "");
							if(StringUtils2.isEmpty(strAddr))
							{
								strAddr=status.getAddressPos();
							}
						}
					}
					else
					{
						strAddr = context.getString(StringResourceIds.alarm_info_gps_invalid);
					}
					devlistholder.addressText.setText(strAddr);
				}
				else
				{
					devlistholder.info2Layout.setVisibility(View.GONE);
				}
				
				// 项点击
				devlistholder.tabLayout.setOnClickListener(new ItemClickListener2(this, position, carNumber, 2));
				
				
				// 多选
				if( selectMode )
				{
					devlistholder.selectIcon.setVisibility(View.VISIBLE);

					// The checkbox reflects the bean's own select flag, so the selection survives
					// rebinding.
					if( ((DevListBean) items.get(position)).isSelect() )
					{
						devlistholder.selectIcon.setBackgroundResource(DrawableIds.check_box_press);
					}
					else
					{
						devlistholder.selectIcon.setBackgroundResource(DrawableIds.check_box_normal);
					}
				}
				else
				{
					devlistholder.selectIcon.setVisibility(View.GONE);
				}
				
			}
		
			
		

		} 
		else 
		{
			FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
		
			// The footer row is always hidden.
			footerViewHolder.footerLayout.setVisibility(View.GONE);
		}
	}

	public void setOnItemClickListener(DeviceItemClickListener listener) 
	{
		itemClickListener = listener;
	}

	@Override
	public long getItemId(int position) 
	{
		return super.getItemId(position);
	}

	/**
	 * The last position is the footer, e.g. with a count of 4, position 3 gets type 1.
	 */
	@Override
	public int getItemViewType(int position) 
	{
		// 1: footer item, 0: data item
		return position + 1 == getItemCount() ? 1 : 0;
	}


}
