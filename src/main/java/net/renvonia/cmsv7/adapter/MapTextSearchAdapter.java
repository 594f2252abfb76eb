package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;

/**
 * Adapter for vehicle search results. Each row shows the vehicle name and a status icon.
 */
public class MapTextSearchAdapter extends BaseAdapter {

	private Context mContext;
	private GViewerApp gViewerApp;
	/**
	 * The constructor replaces this empty default with the caller's list reference. Later changes
	 * to that list show here after the adapter is notified.
	 */
	private List<VehicleInfo> mVelInfoList = new ArrayList<VehicleInfo>();

	public MapTextSearchAdapter(GViewerApp gViewerApp, Context mContext, List<VehicleInfo> mVelInfoList) {
		super();
		this.gViewerApp = gViewerApp;
		this.mContext = mContext;
		this.mVelInfoList = mVelInfoList;
	}

	@Override
	public int getCount() {
		return mVelInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHoler {
		private TextView tv_name;
		private ImageView iv_vel;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler holer = null;
		if (convertView == null) {
			holer = new ViewHoler();
			convertView = View.inflate(mContext, R.layout.map_text_search_item_adpter, null);
			holer.tv_name = (TextView) convertView.findViewById(R.id.tv_map_item_vel);
			holer.iv_vel = (ImageView) convertView.findViewById(R.id.iv_map_item_vel);
			convertView.setTag(holer);
		} else {
			holer = (ViewHoler) convertView.getTag();
		}

		VehicleInfo vehicleInfo = mVelInfoList.get(position);
		holer.tv_name.setText(vehicleInfo.getVehiName());
		// GpsUtil works out the icon resource on every bind from the vehicle and its icon value. A
		// redraw therefore reflects the vehicle's current state.
		holer.iv_vel.setImageResource(GpsUtil.parseStatusImage(gViewerApp, vehicleInfo, vehicleInfo.getIcon(), false, false));
		return convertView;
	}

}
