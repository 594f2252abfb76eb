package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.model.DownLoadLite;

import app.res.AppResources;

/**
 * ListView adapter for download entries. Every item must be a DownLoadLite.
 */
public final class PlaybackDownloadAdapter extends BaseAdapter {
    public final Context context;
    public final List items;
    public PlaybackItemListener itemClickListener;

    /**
     * The list passed in is held, not copied, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public PlaybackDownloadAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(PlaybackItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        PlaybackDownloadHolder holder = null;

        // A new row inflates the layout and caches its views on the tag. A recycled row reads them
        // back, so the tag must always be a PlaybackDownloadHolder.
        if (convertView == null) {
            holder = new PlaybackDownloadHolder();
            v = LayoutInflater.from(this.context).inflate(AppResources.Layout2.playback_download_item, null);

            holder.itemLayout = ((RelativeLayout) v.findViewById(AppResources.ViewIds.lyPlaybackDownLoadItem_lyitem));
            holder.dateText = ((TextView) v.findViewById(AppResources.ViewIds.lyPlaybackDownLoadItem_tvTimeDate));
            holder.timeText = ((TextView) v.findViewById(AppResources.ViewIds.lyPlaybackDownLoadItem_tvTime));
            holder.typeText = ((TextView) v.findViewById(AppResources.ViewIds.lyPlaybackDownLoadItem_tvType));
            holder.scheduleText = ((TextView) v.findViewById(AppResources.ViewIds.lyPlaybackDownLoadItem_tvSchedule));

            holder.itemLayout.getWidth();

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (PlaybackDownloadHolder) v.getTag();
        }

        if (this.items.size() > 0) {
            holder.dateText.setText(((DownLoadLite) this.items.get(position)).getDate());
            holder.timeText.setText(((DownLoadLite) this.items.get(position)).getTime());
            holder.typeText.setText(((DownLoadLite) this.items.get(position)).getType());
            holder.scheduleText.setText(((DownLoadLite) this.items.get(position)).getSchedule());
        }

        // A new listener is set on every call so that a recycled row reports its current position,
        // not the one it was built for.
        holder.itemLayout.setOnClickListener(new ItemClickHandler(position, 2, this));
        return v;
    }
}
