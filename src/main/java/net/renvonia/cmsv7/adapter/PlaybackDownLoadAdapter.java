package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.model.DownLoadLite;

/**
 * Adapter for download entries, showing date, time, type and progress text. Clicks reach
 * OnItemClickListener with a code for their source.
 */
public class PlaybackDownLoadAdapter extends BaseAdapter {
    private Context mContext;
    private List<DownLoadLite> mList;
    private int mWidth = 0;

    public PlaybackDownLoadAdapter(Context context, List<DownLoadLite> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public RelativeLayout rlDownLoadItem;
        public TextView tvDownLoadDate;
        public TextView tvDownLoadTime;
        public TextView tvDownLoadType;
        public TextView tvDownLoadSchedule;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext)
                    .inflate(R.layout.playback_download_item, null);
            viewHolder.rlDownLoadItem = (RelativeLayout) convertView.findViewById(R.id.lyPlaybackDownLoadItem_lyitem);
            viewHolder.tvDownLoadDate = (TextView) convertView.findViewById(R.id.lyPlaybackDownLoadItem_tvTimeDate);
            viewHolder.tvDownLoadTime = (TextView) convertView.findViewById(R.id.lyPlaybackDownLoadItem_tvTime);
            viewHolder.tvDownLoadType = (TextView) convertView.findViewById(R.id.lyPlaybackDownLoadItem_tvType);
            viewHolder.tvDownLoadSchedule = (TextView) convertView.findViewById(R.id.lyPlaybackDownLoadItem_tvSchedule);
            // This reads the row's width once the row has been laid out. It is replaced each time
            // a row is laid out.
            viewHolder.rlDownLoadItem.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mWidth = right - left;
                }
            });

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mList.size() > 0) {
            viewHolder.tvDownLoadDate.setText(mList.get(position).getDate());
            viewHolder.tvDownLoadTime.setText(mList.get(position).getTime());
            viewHolder.tvDownLoadType.setText(mList.get(position).getType());
            viewHolder.tvDownLoadSchedule.setText(mList.get(position).getSchedule());
        }

        // The listener is set again on every bind so a recycled row reports its current position.
        viewHolder.rlDownLoadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // The second argument 0 marks a tap on the row itself.
                    // setTouchOnItemClickListener sends 1 to the same listener.
                    mItemClickListener.onClick(position, 0);
                }
            }
        });
        return convertView;
    }

    public int setnDownLoadTvSchedule(int nDownLaod) {
        return 0;
    }

    /**
     * Returns the width captured when a row view was last laid out, or 0 if none has been laid out
     * yet.
     */
    public int getItemWidth() {
        return mWidth;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Lets the owner fire the item listener for a position with code 1, kept apart from row taps,
     * which use code 0. Nothing happens while no listener is set.
     */
    public void setTouchOnItemClickListener(int position) {
        if (mItemClickListener != null) {
            mItemClickListener.onClick(position, 1);
        }
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        public void onClick(int position, int i);
    }

}
