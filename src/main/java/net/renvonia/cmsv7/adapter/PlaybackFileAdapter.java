package net.renvonia.cmsv7.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.util.DateUtil;

/*get plackback as gallery style*/
public class PlaybackFileAdapter extends CustomBaseAdapter<SearchFile>{
	/**
	 * The activity is needed to reach the GViewerApp instance that resolves vehicles by device id.
	 */
	protected Activity mActivity;
	
	
	public PlaybackFileAdapter(Activity ctx) {
		super(ctx);
		this.mActivity = ctx;
	}
	
	public PlaybackFileAdapter(Activity ctx, List<SearchFile> data) {
		super(ctx, data);
		this.mActivity = ctx;
	}

	static final class ViewHolder {
		TextView tvName1;
		TextView tvName2;
		TextView tvName3;
	}

	
	@Override
	protected View createConvertView(int pos) {
		View view = getLayoutInflater().inflate(R.layout.playback_gallery_item, null);
		ViewHolder holder = new ViewHolder();
		holder.tvName1 = (TextView) view.findViewById(R.id.lyFileItem_name1);
		holder.tvName2 = (TextView) view.findViewById(R.id.lyFileItem_name2);
		holder.tvName3 = (TextView) view.findViewById(R.id.lyFileItem_name3);
		view.setTag(holder);
		// Every gallery cell is fixed at 180 by 200 pixels, since Gallery.LayoutParams takes raw
		// pixel sizes.
		view.setLayoutParams(new Gallery.LayoutParams(180, 200));
		return view;
	}

	@Override
	protected View freshConvertView(View view, int pos) {
		ViewHolder holder = (ViewHolder) view.getTag();
		SearchFile file = getItem(pos);
		
		// The vehicle is looked up by the file's device id on every bind. The channel label comes
		// from that vehicle's channel name.
		VehicleInfo velInfo = ((GViewerApp)mActivity.getApplication())
				.findVehicleWithDevIdno(file.getDevIdno());
		
		holder.tvName1.setText(velInfo.getChannelName(file.getDevIdno(), file.getChn()));
		// Begin and end times are both turned into hour strings by DateUtil. The begin time is
		// unboxed through intValue first.
		holder.tvName2.setText(DateUtil.secondSwitchHourString(file.getBeginTime().intValue()));
		holder.tvName3.setText(DateUtil.secondSwitchHourString(file.getEndTime()));
		// The playing file is blue whatever its type. Otherwise type 1 is red and every other type
		// black. All three labels are set on each bind because views are recycled.
		if (file.getIsPlaying())
		{
			holder.tvName1.setTextColor(mContext.getResources().getColor(android.R.color.holo_blue_dark));
			holder.tvName2.setTextColor(mContext.getResources().getColor(android.R.color.holo_blue_dark));
			holder.tvName3.setTextColor(mContext.getResources().getColor(android.R.color.holo_blue_dark));
		} 
		else
		{
			if (file.getFileType() != 1)
			{
				holder.tvName1.setTextColor(mContext.getResources().getColor(android.R.color.black));
				holder.tvName2.setTextColor(mContext.getResources().getColor(android.R.color.black));
				holder.tvName3.setTextColor(mContext.getResources().getColor(android.R.color.black));
			} 
			else 
			{
				holder.tvName1.setTextColor(mContext.getResources().getColor(R.color.red));
				holder.tvName2.setTextColor(mContext.getResources().getColor(R.color.red));
				holder.tvName3.setTextColor(mContext.getResources().getColor(R.color.red));
			}
		}
		return view;
	}

}
