package net.renvonia.cmsv7.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.util.DateUtil;

public class PlaybackListDownLoadAdapter extends CustomBaseAdapter<SearchFile>
{
	private Activity mActivity;

	public PlaybackListDownLoadAdapter(Activity context) {

		super(context);
		mActivity = context;
	}

	public PlaybackListDownLoadAdapter(Activity context,List<SearchFile> list) {
		
		super(context,list);
		mActivity = context;
	}

	@Override
	protected View createConvertView(int position) {

		View view = getLayoutInflater().inflate(R.layout.playback_download_item, null);
		ViewHolder holder = new ViewHolder();
		
		holder.tvDownLoadDate = (TextView) view.findViewById(R.id.lyPlaybackDownLoadItem_tvTimeDate);
		holder.tvDownLoadTime = (TextView) view.findViewById(R.id.lyPlaybackDownLoadItem_tvTime);
		holder.tvDownLoadType = (TextView) view.findViewById(R.id.lyPlaybackDownLoadItem_tvType);
        holder.tvDownLoadSchedule = (TextView) view.findViewById(R.id.lyPlaybackDownLoadItem_tvSchedule);
		
		view.setTag(holder);
		
		return view;
	}
	/**
	 * Joins the names of the channels whose bits are set in the file's channel mask, separated by
	 * commas. Example: mask 5 (binary 101) on a 4-channel vehicle gives the names of channels 0
	 * and 2.
	 */
	protected String getFileChnInfo(VehicleInfo vei, SearchFile searchFile) {
		
		Integer nChnCount = vei.getChnCount();
		int nChnMask = searchFile.getChnMask();
		
		StringBuilder sBuilder = new StringBuilder();
		Boolean bFirst = true;
		// Only bits below the vehicle's channel count are tested, so mask bits at or above it are
		// ignored.
		for (int i = 0; i < nChnCount; i++) {
			if ( ((nChnMask >> (i))&01) > 0) {
				if (!bFirst) {
					sBuilder.append(",");
				}
				sBuilder.append( vei.getChannelName(searchFile.getDevIdno(), i) );
				bFirst = false;
			}
		}
		// If no set bit falls inside the channel count, the file's single channel is shown
		// instead.
		if (bFirst) {
			sBuilder.append( vei.getChannelName(searchFile.getDevIdno(), searchFile.getChn()) );
		}
		
		return sBuilder.toString();
	}
	@Override
	protected View freshConvertView(View convertView, int position) {
		ViewHolder holder = (ViewHolder) convertView.getTag();
		SearchFile file = getItem(position);
		GViewerApp gViewerApp = (GViewerApp) mActivity.getApplication();
        VehicleInfo vei = gViewerApp.findVehicleWithDevIdno(file.getDevIdno());
		// Despite the names, date holds the time of day and time holds the date. The crossed
		// setText calls below put each value on the matching view.
		String date = DateUtil.getFormatHourMinSec(file.getFileTime());
		String time = DateUtil.getFormatDateEx(file.getFileTime());
        
		holder.tvDownLoadDate.setText(time);
		holder.tvDownLoadTime.setText(date);
		/** 如果有通道掩码 */
		if (file.getChnMask() > 0) {
			
			// Only a positive mask goes through the mask lookup. A zero mask, or a mask with the
			// top bit set (negative), shows the single channel.
			holder.tvDownLoadType.setText(getFileChnInfo(vei,file) + "   "
					 + mActivity.getString(SearchFile.sGetFileTypeRsID(file.getFileType())));
		} else {
			
			holder.tvDownLoadType.setText( vei.getChannelName(file.getDevIdno(), file.getChn())+ "   "
					 + mActivity.getString(SearchFile.sGetFileTypeRsID(file.getFileType())));
		}

        convertView.setBackgroundResource(R.drawable.list_item_selector);
		return convertView;
	}
	
	static final class ViewHolder
	{
		public TextView tvDownLoadDate;
		public TextView tvDownLoadTime;
		public TextView tvDownLoadType;
        public TextView tvDownLoadSchedule;
	}

}
