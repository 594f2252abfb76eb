package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import net.renvonia.cmsv7.bean.SortListBean;

/**
 * List adapter for sort options. The items list must hold SortListBean entries.
 */
public final class SortListAdapter extends BaseAdapter {


    public final Context context;
    public List items;

    // only mode 0 highlights the selected entry
    public int mode=0;

    public ItemClickListener listener;

    public SortListAdapter(Context context, List items, int mode) {
        this.context = context;
        this.items = items;
        this.mode=mode;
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SortItemHolder holder = null;
        if (view == null) {
            holder = new SortItemHolder();
            view = LayoutInflater.from(context).inflate(LayoutIds.sort_list_item, null);
            holder.layout = view.findViewById(ViewIds.llayout_sort_list_item);
            holder.label = view.findViewById(ViewIds.tv_sort_list_item);
            holder.layout.getWidth();
            view.setTag(holder);
        } else {
            holder = (SortItemHolder) view.getTag();
        }
        // With an empty list the label keeps its old text. getCount is 0 then, so getView is
        // normally not reached.
        if(items.size()>0) {
            String sortName=((SortListBean) items.get(position)).getName();
            boolean isSelect=((SortListBean) items.get(position)).isSelect();
            holder.label.setText(sortName);
            if(mode==0) {
                if (isSelect) {
                    holder.label.setTextColor(context.getColor(ColorIds.text));
                } else {
                    holder.label.setTextColor(context.getColor(ColorIds.black));
                }
            }
        }

        // A fresh handler on each bind carries the current position i, so recycled rows report the
        // right item.
        ItemClickHandler clickListener = new ItemClickHandler(position, 5, this);
        holder.layout.setOnClickListener(clickListener);

        return view;
    }
    /**
     * This replaces any earlier listener.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
