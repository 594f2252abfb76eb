package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.List;

import app.filter.CompanyFilter;
import app.res.AppResources;
import net.renvonia.cmsv7.bean.ComListBean;

/**
 * 公司列表适配器
 *
 */
public final class ComListAdapter extends RecyclerView.Adapter implements Filterable {

    public final Context context;
    /**
     * dataList must be assigned before the RecyclerView asks for a count. getItemCount and
     * onBindViewHolder read it without a null check.
     */
    public List<ComListBean> dataList;
    public CompanyItemClickListener itemClickListener;
    public List originList;
    /**
     * 一个Logger实例
     */
    final static Logger logger = LoggerFactory.getLogger();
    public boolean selectMode = false;
    public int selectedCount = 0;

    public ComListAdapter(Activity context) {
        this.context = context;
        LayoutInflater.from(context);
    }

    public void setOnItemClickListener(
            CompanyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the footer, but only when there is data. 0 companies give 0
        // rows; 5 companies give 6, and the sixth is the footer.
        return dataList.size() == 0 ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 1). Every other position is a company row (type
        // 0).
        if (position + 1 == getItemCount())
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CompanyItemHolder) {
            if (dataList.size() > 0) {
                CompanyItemHolder holder1 = (CompanyItemHolder) holder;
                holder1.title.setText(dataList.get(position).getName());
                holder1.container.setOnClickListener(new ItemClickHandler(position, 0, this));
                // The select box is updated only in select mode. Otherwise its listener and
                // background keep whatever the recycled holder had.
                if (selectMode) {
                    boolean isSelected = dataList.get(position).isSelect();
                    holder1.selectBox.setOnClickListener(new ItemClickListener2(this, position, holder, 0));
                    if (isSelected) {
                        holder1.selectBox.setBackgroundResource(AppResources.DrawableIds.check_box_press);
                    } else {
                        holder1.selectBox.setBackgroundResource(AppResources.DrawableIds.check_box_normal);
                    }
                }
            }
        } else {
            LoadMoreFooterHolder holder2 = (LoadMoreFooterHolder) holder;
            // In this list the footer is always hidden.
            holder2.footer.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            View view = LayoutInflater.from(context).inflate(
                    AppResources.Layout2.company_list_item, parent, false);
            return new CompanyItemHolder(this, view);
        } else if (type == 1) {
            View view = LayoutInflater.from(context).inflate(
                    AppResources.Layout2.adapter_item_recycler_foot, parent, false);
            return new LoadMoreFooterHolder(view);
        }
        // getItemViewType only returns 0 or 1, so this line is never reached.
        return null;
    }

    @Override
    public Filter getFilter() {
        return new CompanyFilter(this);
    }

}
