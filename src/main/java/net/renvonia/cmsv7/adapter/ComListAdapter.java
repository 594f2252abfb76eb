package net.renvonia.cmsv7.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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
import net.renvonia.cmsv7.bean.ComListBean;

/**
 * RecyclerView adapter that lists ComListBean names with one extra footer row at the end. It can
 * be filtered by a name substring and can show a per-row select icon.
 */
public class ComListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private static final Logger logger = LoggerFactory.getLogger();
    private Context mContext;
    private GradientDrawable mDevListGd;


    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private boolean mIsShowSelect = false;
    private int mnType = 0;

    private List<ComListBean> mSourceList;
    private List<ComListBean> mFilterList;

    private LayoutInflater inflater;
    private GViewerApp gViewerApp;
    private boolean mIsLoadFinshed;

    public ComListAdapter(Context context, GViewerApp gViewerApp) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.gViewerApp = gViewerApp;
    }

    /**
     * Both fields point at the same list until a non-empty filter runs. Select flags are stored on
     * the shared bean objects, so they show through either list.
     */
    public void setComListData(List<ComListBean> list) {
        mSourceList = list;
        mFilterList = list;
    }

    public void setIsShowSelect(boolean isShowSelect) {
        mIsShowSelect = isShowSelect;
    }

    public void setShowType(int type) {
        mnType = type;
    }

    public List<ComListBean> getmFilterList() {
        return mFilterList;
    }

    public void setLoadFinshedStatus(boolean isLoadFinshed) {
        mIsLoadFinshed = isLoadFinshed;
    }

    public interface OnItemClickListener {
        void onClick(String comName, int id);
    }

    public OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String constraintStr = constraint.toString();
                // An empty constraint restores the source list itself, not a copy.
                List<ComListBean> result;
                if (constraintStr.isEmpty()) {
                    result = mSourceList;
                } else {
                    List<ComListBean> filteredList = new ArrayList<>();
                    // 查询过滤的条件
                    for (int i = 0; i < mSourceList.size(); i++) {
                        // This is a case-sensitive substring match. "Bus" matches "City Bus" but
                        // not "city bus". Every name must be non-null.
                        if (mSourceList.get(i).getName().contains(constraintStr)) {
                            filteredList.add(mSourceList.get(i));
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                // The filtered list is assigned to the field only in publishResults.
                filterResults.values = result;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast means the list given to setComListData must be an ArrayList, because an
                // empty constraint passes it back unchanged.
                mFilterList = (ArrayList<ComListBean>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only yields TYPE_ITEM or TYPE_FOOTER, so the null return is not reached
        // by the adapter's own types.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.company_list_item, parent, false);
            ComListItemViewHolder comListItemViewHolder = new ComListItemViewHolder(view);
            return comListItemViewHolder;
        }
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_recycler_foot, parent, false);
            VelListFootViewHolder vehListFootViewHolder = new VelListFootViewHolder(view);
            return vehListFootViewHolder;
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ComListItemViewHolder) {
            // This guards against binding an item when the list is empty.
            if (mFilterList.size() > 0) {
                ComListItemViewHolder holder = (ComListItemViewHolder) viewHolder;
                holder.mTvCompanyName.setText(mFilterList.get(position).getName());
                // The listener is replaced on every bind, so a recycled holder reports the row it
                // currently shows. The position is captured at bind time.
                holder.mLLayoutCompanyItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onClick(mFilterList.get(position).getName(), mFilterList.get(position).getCompanyId());
                        }
                    }
                });

                // Icon visibility is fixed when the holder is built. Calling setIsShowSelect later
                // only affects holders created afterwards.
                if (mIsShowSelect) {
                    boolean isSelect = mFilterList.get(position).isSelect();
                    holder.mIVSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click flips the icon right away and stores the flag on the bean.
                            // It does not notify the adapter, so other rows are not rebound.
                            boolean isSelect = !mFilterList.get(position).isSelect();

                            if (isSelect) {
                                ((ComListItemViewHolder) viewHolder).mIVSelect.setBackgroundResource(R.drawable.check_box_press);
                            } else {
                                ((ComListItemViewHolder) viewHolder).mIVSelect.setBackgroundResource(R.drawable.check_box_normal);
                            }

                            mFilterList.get(position).setSelect(isSelect);
                        }
                    });

                    if (isSelect) {
                        holder.mIVSelect.setBackgroundResource(R.drawable.check_box_press);
                    } else {
                        holder.mIVSelect.setBackgroundResource(R.drawable.check_box_normal);
                    }
                }
            }
        } else {
            // The footer is always hidden. It only takes up the last position.
            VelListFootViewHolder footViewHolder = (VelListFootViewHolder) viewHolder;
            footViewHolder.mLLayoutItemFoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer. Otherwise there are n + 1 rows: 3 companies give 4 rows,
        // and position 3 is the footer.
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

    class ComListItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCompanyName;
        private ImageView mIvImage, mIVSelect;
        private LinearLayout mLLayoutCompanyItem;

        public ComListItemViewHolder(View view) {
            super(view);

            this.mTvCompanyName = (TextView) view.findViewById(R.id.company_item_title);
            this.mIvImage = (ImageView) view.findViewById(R.id.company_item_image);
            this.mLLayoutCompanyItem = (LinearLayout) view.findViewById(R.id.llayout_company_item);
            this.mIVSelect = (ImageView) view.findViewById(R.id.iv_com_list_select);
            // mnType is read when each holder is created, so changing it later does not restyle
            // existing rows.
            if (mnType > 0) {
                mIvImage.setImageResource(R.drawable.alarm_detail_driver);
            } else {
                mIvImage.setImageResource(R.drawable.icon_expand);
            }

            if (mIsShowSelect) {
                mIVSelect.setVisibility(View.VISIBLE);
            } else {
                mIVSelect.setVisibility(View.GONE);
            }
        }

    }

    class VelListFootViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLLayoutItemFoot;


        public VelListFootViewHolder(View view) {
            super(view);

            this.mLLayoutItemFoot = (LinearLayout) view.findViewById(R.id.llayout_item_recycler_foot);
        }

    }
}
