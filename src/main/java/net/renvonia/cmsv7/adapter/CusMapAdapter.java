package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.CusMapInfoBean;

/**
 * RecyclerView adapter listing CusMapInfoBean names with a select checkbox, plus one hidden footer
 * row.
 */
public class CusMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger();
    private Context mContext;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private int mnType = 0;

    private List<CusMapInfoBean> mFilterList;

    private GViewerApp gViewerApp;
    private boolean mIsLoadFinshed;

    public CusMapAdapter(Context context, GViewerApp gViewerApp) {
        // Starting with an empty list lets getItemCount return 0 before any data is set.
        mFilterList = new ArrayList<>();
        mContext = context;
        this.gViewerApp = gViewerApp;
        mnType = 0;
    }

    /**
     * Only the reference is stored and nothing is notified. The list must be non-null, because
     * getItemCount reads its size.
     */
    public void setCusMapListData(List<CusMapInfoBean> list) {
        mFilterList = list;
    }

    public List<CusMapInfoBean> getmFilterList() {
        return mFilterList;
    }

    public void setLoadFinshedStatus(boolean isLoadFinshed) {
        mIsLoadFinshed = isLoadFinshed;
    }

    public interface OnItemClickListener {
        void onClick(String comName, View view);
    }

    public OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cus_map_item, parent, false);
            CusMapListItemViewHolder cusMapListItemViewHolder = new CusMapListItemViewHolder(view);
            return cusMapListItemViewHolder;
        }
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_recycler_foot, parent, false);
            CusMapFootViewHolder cusMapFootViewHolder = new CusMapFootViewHolder(view);
            return cusMapFootViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CusMapListItemViewHolder) {
            // This guards against binding an item when the list is empty.
            if (mFilterList.size() > 0) {
                // The checkbox image is taken from the bean each time, so recycled holders show
                // the current row's state.
                boolean isSelect = mFilterList.get(position).isSelect();
                CusMapListItemViewHolder holder = (CusMapListItemViewHolder) viewHolder;
                holder.mTvCusMapName.setText(mFilterList.get(position).getName());
                if (isSelect) {
                    holder.mIvCusMapSelect.setBackgroundResource(R.drawable.check_box_press);
                } else {
                    holder.mIvCusMapSelect.setBackgroundResource(R.drawable.check_box_normal);
                }

                // The listener is replaced on every bind and uses the position captured then. It
                // flips the icon directly and writes the flag to the bean, without notifying the
                // adapter.
                holder.mIvCusMapSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isSelect = !mFilterList.get(position).isSelect();

                        if (isSelect) {
                            ((CusMapListItemViewHolder) viewHolder).mIvCusMapSelect.setBackgroundResource(R.drawable.check_box_press);
                        } else {
                            ((CusMapListItemViewHolder) viewHolder).mIvCusMapSelect.setBackgroundResource(R.drawable.check_box_normal);
                        }

                        mFilterList.get(position).setSelect(isSelect);
                    }
                });
            }
        } else {
            // The footer is always hidden. It only takes up the last position.
            CusMapFootViewHolder footViewHolder = (CusMapFootViewHolder) viewHolder;
            footViewHolder.mLLayoutItemFoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer. Otherwise there are n + 1 rows: 2 maps give 3 rows, and
        // position 2 is the footer.
        if (mFilterList.size() == 0) {
            return 0;
        } else {
            return mFilterList.size() + 1; // 末尾加一个footview
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The last position is always the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class CusMapListItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCusMapName, mTvCusMapSurface;
        private ImageView mIvCusMapSelect;

        public CusMapListItemViewHolder(View view) {
            super(view);

            this.mTvCusMapName = (TextView) view.findViewById(R.id.tv_cus_map_name);
            this.mTvCusMapSurface = (TextView) view.findViewById(R.id.tv_cus_map_surface);
            this.mIvCusMapSelect = (ImageView) view.findViewById(R.id.iv_cus_map_check);
        }
    }

    class CusMapFootViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLLayoutItemFoot;


        public CusMapFootViewHolder(View view) {
            super(view);

            this.mLLayoutItemFoot = (LinearLayout) view.findViewById(R.id.llayout_item_recycler_foot);
        }
    }
}
