package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;

/**
 * 车辆适配器
 */
public class PushAlarmDeviceListAdapterEx extends BaseAdapter {
	/**
	 * 所有车辆UI数据
	 */
	private List<PushAlarmVehicleInfo> VehicleInfoList = null;
	//上下文对象
	private Context mContext;
	//应用对象
	private GViewerApp gViewerApp;
	
	public PushAlarmDeviceListAdapterEx(GViewerApp gViewerApp, Context context){
		this.gViewerApp = gViewerApp;
		this.mContext = context;
	}

	/**
	 * Keeps the caller's list reference rather than a copy. It does not refresh the list; callers
	 * must call notifyDataSetChanged afterwards.
	 */
	public void setContent(List<PushAlarmVehicleInfo> VehicleInfoList) {
		this.VehicleInfoList = VehicleInfoList;	
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows appear before setContent.
		return this.VehicleInfoList == null ? 0 : this.VehicleInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws on a null list or an out-of-range position.
		return this.VehicleInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row keeps the text, images and visibility it had before. The visibility and
		// image settings below are therefore applied on every pass.
		ViewHolder holder;		
		if (view != null){
			holder = (ViewHolder) view.getTag();
		}else{
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.push_alarm_device_item, null);	
			holder.tvPushAlarmTitle = (TextView) view.findViewById(R.id.push_alarm_device_item_title);
			holder.tvPushAlarmSubTitle = (TextView) view.findViewById(R.id.push_alarm_device_sub_title);
			holder.tvPushAlarmLetter = (TextView) view.findViewById(R.id.push_alarm_device_item_catalog);
			holder.ivPushAlarmImage = (ImageView) view.findViewById(R.id.push_alarm_device_item_image);
			holder.ivPushAlarmFile = (ImageView) view.findViewById(R.id.push_alarm_device_item_file_title);
			holder.tvPushAlarmTimeTitle = (TextView) view.findViewById(R.id.push_alarm_device_item_time_title);
			view.setTag(holder);
		}
		
		if(this.VehicleInfoList == null){
			return view;
		}
		
		PushAlarmVehicleInfo pushAlarmVehiInfo = this.VehicleInfoList.get(position);
		
		VehicleInfo vehicleInfo = null;
		holder.tvPushAlarmTitle.setText("");
		// Vehicle rows take their name from the app's vehicle lookup, and show nothing if the
		// lookup fails. Rows whose getArmInfo() is 29 show the raw vehicle ID instead.
		if(pushAlarmVehiInfo.isbIsVehi()){
			vehicleInfo = gViewerApp.findVehicleWithVehiIdno(pushAlarmVehiInfo.getVehiIDNO());
			if (vehicleInfo != null) {
				holder.tvPushAlarmTitle.setText(vehicleInfo.getVehiName());
			}
        }
		else if(pushAlarmVehiInfo.getArmInfo() == 29){
			holder.tvPushAlarmTitle.setText(pushAlarmVehiInfo.getVehiIDNO());
		}
		
		// The catalog letter is never shown. The file icon starts hidden and is shown only for
		// vehicle rows that have an alarm file.
		holder.tvPushAlarmLetter.setVisibility(View.GONE);
		holder.ivPushAlarmFile.setVisibility(View.GONE);
		
        String subTitle = pushAlarmVehiInfo.getAlarmTypeStr();
        String timeTitle = pushAlarmVehiInfo.getTime();
        
        // The status image needs the looked-up vehicle. Without it, or for non-vehicle rows, a
        // fixed drawable is used.
        if(vehicleInfo != null && pushAlarmVehiInfo.isbIsVehi()){
        	holder.ivPushAlarmImage.setImageResource(
        			GpsUtil.parseStatusImage(gViewerApp, vehicleInfo, vehicleInfo.getIcon(), false, false));
            if(pushAlarmVehiInfo.isbIsAlarmFile()){
            	holder.ivPushAlarmFile.setVisibility(View.VISIBLE);
            }
        }
        else{
        	holder.ivPushAlarmImage.setImageResource(R.drawable.push_chagangand_duban);
		}
        
        // Null or empty text hides the line, so the row collapses instead of leaving a blank gap.
        if (subTitle == null || subTitle.isEmpty()) {
        	holder.tvPushAlarmSubTitle.setVisibility(View.GONE);
        } else {
            holder.tvPushAlarmSubTitle.setText(subTitle);
            holder.tvPushAlarmSubTitle.setVisibility(View.VISIBLE);
        }

        if (timeTitle == null || timeTitle.isEmpty()) {
        	holder.tvPushAlarmTimeTitle.setVisibility(View.GONE);
        } else {
        	holder.tvPushAlarmTimeTitle.setText(timeTitle);
        	holder.tvPushAlarmTimeTitle.setVisibility(View.VISIBLE);
        }
       
        view.setBackgroundResource(R.drawable.list_item_selector);
		return view;
	}
	
	/**
	 * 静态类: 封装列表项的视图
	 */
	static final class ViewHolder {
		TextView tvPushAlarmTitle;
		TextView tvPushAlarmSubTitle;
		TextView tvPushAlarmTimeTitle;
		TextView tvPushAlarmLetter;
		ImageView ivPushAlarmImage; 
		ImageView ivPushAlarmFile;
	}
}
