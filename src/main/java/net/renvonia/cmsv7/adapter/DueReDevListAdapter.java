package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceLiteDueRe;

/**
 * Adapter for due reminders. It shows one row per reminder and adds a single footer row after
 * them, which shows or hides according to the load-finished flag.
 */
public class DueReDevListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private boolean mIsLoadFinshed;
    private List<DeviceLiteDueRe> data;
    private GViewerApp gViewerApp;
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;

    public DueReDevListAdapter(Context context, List<DeviceLiteDueRe> data, GViewerApp gViewerApp) {
        mContext = context;
        this.data = data;
        this.gViewerApp = gViewerApp;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_ITEM or TYPE_FOOTER, so one of the two branches always
        // assigns the holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.due_reminder_details_item, parent, false);
            holder = new DueReItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_recycler_foot, parent, false);
            holder = new DueReFootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DueReItemViewHolder) {
            if (data.size() > 0) {
                int type = data.get(position).getType();
                String typeStr = "";
                // Type codes 0 to 4 each map to one reminder string. Any other code leaves the
                // type label empty.
                if (type == 0){
                    typeStr = mContext.getString(R.string.mine_due_reminder1);
                }else if (type == 1){
                    typeStr = mContext.getString(R.string.mine_due_reminder2);
                }else if (type == 2){
                    typeStr = mContext.getString(R.string.mine_due_reminder3);
                }else if (type == 3){
                    typeStr = mContext.getString(R.string.mine_due_reminder4);
                }else if (type == 4){
                    typeStr = mContext.getString(R.string.mine_due_reminder5);
                }
                ((DueReItemViewHolder) holder).mTvDueReType.setText(typeStr);
                ((DueReItemViewHolder) holder).mTvDueReDate.setText(data.get(position).getDateStr());
                ((DueReItemViewHolder) holder).mTvDueReVelNo.setText(data.get(position).getVehiIdno());
                ((DueReItemViewHolder) holder).mTvDueReCompany.setText(data.get(position).getCompany());
            }
        } else {
            // The footer stays visible until setLoadFinshedStatus(true) has been called, and the
            // footer is bound again.
            if (mIsLoadFinshed) {
                ((DueReFootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.GONE);
            } else {
                ((DueReFootViewHolder) holder).mLLayoutItemFoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This only stores the flag. The footer picks it up on its next bind, so the caller must
     * notify the adapter to see the change at once.
     */
    public void setLoadFinshedStatus(boolean mIsLoadFinshed) {
        this.mIsLoadFinshed = mIsLoadFinshed;
    }

    /**
     * Only the last position is the footer. Positions 0 to size-1 map straight to data entries, so
     * data.get(position) in onBindViewHolder stays in range.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even a footer. Otherwise one row is added for the
        // footer, so 5 reminders give a count of 6.
        if (data.size() == 0){
            return 0;
        } else {
            return data.size() + 1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        public void onClick(int position, View view);
    }

    class DueReItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvDueReVelNo;
        private TextView mTvDueReCompany;
        private TextView mTvDueReType;
        private TextView mTvDueReDate;

        public DueReItemViewHolder(View view) {
            super(view);
            mTvDueReVelNo = (TextView) view.findViewById(R.id.tv_duere_velno);
            mTvDueReCompany = (TextView) view.findViewById(R.id.tv_duere_company);
            mTvDueReType = (TextView) view.findViewById(R.id.tv_duere_type);
            mTvDueReDate = (TextView) view.findViewById(R.id.tv_duere_date);
        }
    }

    class DueReFootViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLLayoutItemFoot;

        public DueReFootViewHolder(View view) {
            super(view);
            mLLayoutItemFoot = (LinearLayout) view.findViewById(R.id.llayout_item_recycler_foot);
        }
    }
}
