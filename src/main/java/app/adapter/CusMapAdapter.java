package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.List;

import net.renvonia.cmsv7.bean.CusMapInfoBean;

import app.res.AppResources;

/**
 * 电子围栏列表 适配器
 */
public final class CusMapAdapter extends RecyclerView.Adapter {
    private static final Logger LOG = LoggerFactory.getLogger();

    /**
     * Item and footer view types. onBindViewHolder picks its branch by holder class, so
     * onCreateViewHolder must keep them paired.
     */
    private static final int ITEM_VIEW_TYPE_ITEM = 0;
    private static final int ITEM_VIEW_TYPE_FOOTER = 1;

    public final Context context;
    public List items;

    public CusMapAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * A null or empty list gives 0 rows, so an empty list shows no footer. Otherwise one extra row
     * is added: 5 items give 6 rows, with positions 0 to 4 as items and 5 as the footer.
     */
    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    /**
     * Only the last position is the footer, and every earlier position indexes items directly.
     */
    @Override
    public int getItemViewType(int position) {
        final int itemCount = getItemCount();
        if ((position + 1) == itemCount)
            return ITEM_VIEW_TYPE_FOOTER;
        return ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CustomMapHolder) {
            if (items.size() > 0) {
                boolean selected = ((CusMapInfoBean) items.get(position)).isSelect();

                CustomMapHolder customMapHolder = (CustomMapHolder) holder;

                customMapHolder.nameView.setText(((CusMapInfoBean) items.get(position)).getName());

                String typeName = "";
                int bearTypeInt = ((CusMapInfoBean) items.get(position)).getAreaType();

                // Area types 1, 2 and 3 each have their own label, and 4 and 9 share one. Any
                // other value, including 0, gets the circular label.
                if (bearTypeInt == 1) {
                    typeName = this.context.getString(AppResources.StringResourceIds.map_type_point);
                } else if (bearTypeInt == 2) {
                    typeName = this.context.getString(AppResources.StringResourceIds.map_type_reg);
                } else if (bearTypeInt == 3) {
                    typeName = this.context.getString(AppResources.StringResourceIds.map_type_plog);
                } else if (bearTypeInt == 4 || bearTypeInt == 9) {
                    typeName = this.context.getString(AppResources.StringResourceIds.map_type_line);
                } else {
                    typeName = this.context.getString(AppResources.StringResourceIds.map_type_circular);
                }
                customMapHolder.surfaceView.setText(typeName);

                // Both states are set because a recycled holder keeps the previous row's
                // background.
                if (selected)
                    customMapHolder.checkView.setBackgroundResource(AppResources.DrawableIds.check_box_press);
                else
                    customMapHolder.checkView.setBackgroundResource(AppResources.DrawableIds.check_box_normal);

                // The position is fixed at bind time, so the list must be rebound after items are
                // inserted or removed.
                customMapHolder.checkView.setOnClickListener(new ItemClickListener2(this, position, holder, 1));
            }
        } else {
            CustomMapFooterHolder holderA = (CustomMapFooterHolder) holder;
            // The footer is always hidden here and only takes up the trailing slot.
            holderA.footLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == ITEM_VIEW_TYPE_ITEM) {
            final int cus_map_item = AppResources.Layout2.cus_map_item;
            view = LayoutInflater.from(context).inflate(cus_map_item, parent, false);
            return new CustomMapHolder(view);
        }
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            final int adapter_item_recycler_foot = AppResources.Layout2.adapter_item_recycler_foot;

            view = LayoutInflater.from(context).inflate(adapter_item_recycler_foot, parent, false);
            return new CustomMapFooterHolder(view);
        }

        return null;
    }
}
