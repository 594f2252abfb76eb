package net.renvonia.cmsv7.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/*get plackback as list style*/
public class PlaybackListAdapter extends CustomBaseAdapter<SearchFile> {
	/**
	 * This stays null with the list-only constructor, so both click handlers do nothing then.
	 */
	private PlaybackItemClick mItemClick;
	private Activity mActivity;


	public PlaybackListAdapter(Activity ctx, PlaybackItemClick ic) {
		super(ctx);
		mItemClick = ic;
		mActivity = ctx;
	}

	public PlaybackListAdapter(Activity ctx, List<SearchFile> data) {
		super(ctx, data);
		mActivity = ctx;
	}

	public interface PlaybackItemClick {
		public static final int TYPE_DOWNLOAD = 0;
		public static final int TYPE_SELECT_ITEM = 1;

		public void onPlaybackItemClick(int position, int type, DownLoadLite downLoadInfo);
	}

	static final class ViewHolder {
		public TextView tvLabelTime;
		public TextView tvTime;
		public TextView tvType;
		public ImageView imgSnapShot, imgDownLoad;
		public RelativeLayout rlayoutlBodyEx;
	}

	@Override
	protected View createConvertView(int pos) {
		View view = getLayoutInflater().inflate(R.layout.playback_list_item, null);
		ViewHolder holder = new ViewHolder();
		holder.tvTime = (TextView) view.findViewById(R.id.lyPlaybackItem_tvTime);
		holder.tvType = (TextView) view.findViewById(R.id.lyPlaybackItem_tvType);
		holder.imgSnapShot = (ImageView) view.findViewById(R.id.lyPlaybackItem_imgSnapshot);
		holder.rlayoutlBodyEx = (RelativeLayout) view.findViewById(R.id.lyPlaybackItem_lyBodyEx);

		holder.imgDownLoad = (ImageView) view.findViewById(R.id.lyPlaybackItem_imgDownLoad);
		view.setTag(holder);
		return view;
	}

	/**
	 * Joins with commas the channel names whose bit is set in the mask, checking only bits below
	 * the channel count. For example, mask 5 (binary 101) with 4 channels gives the names of
	 * channels 0 and 2. If no such bit is set, it falls back to the file's single channel.
	 */
	protected String getFileChnInfo(VehicleInfo velInfo, SearchFile file) {
		Integer chnCnt = velInfo.getChnCount();
		int mask = file.getChnMask();

		StringBuilder sb = new StringBuilder();
		Boolean isFirst = true;

		for (int i = 0; i < chnCnt; i++) {
			// Bit i set means channel i belongs to this file.
			if (((mask >> i) & 0x1) > 0) {
				if (!isFirst)
					sb.append(",");

				sb.append(velInfo.getChannelName(file.getDevIdno(), i));
				isFirst = false;
			}
		}

		if (isFirst)
			sb.append(velInfo.getChannelName(file.getDevIdno(), file.getChn()));

		return sb.toString();
	}

	@Override
	protected View freshConvertView(View view, final int pos) {
		ViewHolder holder = (ViewHolder) view.getTag();

		final SearchFile file = getItem(pos);

		VehicleInfo velInfo = ((GViewerApp) mActivity.getApplication())
				.findVehicleWithDevIdno(file.getDevIdno());

		holder.tvTime.setText(file.getFileTime());
		String chnInfo;
		// A mask of zero or less uses the single channel name. Either way, the file type label
		// follows after three spaces.
		if (file.getChnMask() > 0) {
			chnInfo = getFileChnInfo(velInfo, file);
			chnInfo = chnInfo + "   ";
			chnInfo = chnInfo + mActivity.getString(SearchFile.sGetFileTypeRsID(file.getFileType()));
		} else {
			chnInfo = velInfo.getChannelName(file.getDevIdno(), file.getChn());
			chnInfo = chnInfo + "   ";
			chnInfo = chnInfo + mActivity.getString(SearchFile.sGetFileTypeRsID(file.getFileType()));
		}
		holder.tvType.setText(chnInfo);

		// Type 1 files show in red, all others in black. Both colours are reset on each bind
		// because a recycled row may still carry red.
		if (file.getFileType() == 1) {
			holder.tvType.setTextColor(Color.RED);
			holder.tvTime.setTextColor(Color.RED);
		} else {
			holder.tvType.setTextColor(Color.BLACK);
			holder.tvTime.setTextColor(Color.BLACK);
		}

		// Listeners are attached again on each bind so they capture this binding's pos and file.
		holder.rlayoutlBodyEx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClick != null) {
					mItemClick.onPlaybackItemClick(pos,
							PlaybackItemClick.TYPE_SELECT_ITEM, null);
				}
			}
		});

		holder.imgDownLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClick != null) {
					// The download info is taken from the file. Max is the end time minus the
					// begin time, so begin 3600 and end 3900 give 300.
					DownLoadLite dowmLoad = new DownLoadLite();
					dowmLoad.setDate(file.getFileDate());
					dowmLoad.setTime(file.getFileTimeEx());
					dowmLoad.setMax(file.getEndTime() - file.getBeginTime());
					dowmLoad.setFileType(file.getFileType());
					mItemClick.onPlaybackItemClick(pos,
							PlaybackItemClick.TYPE_DOWNLOAD, dowmLoad);
				}
			}
		});
		// The selector background is applied again on every bind, so every row shows the same
		// pressed-state feedback.
		view.setBackgroundResource(R.drawable.list_item_selector);

		return view;
	}

}
