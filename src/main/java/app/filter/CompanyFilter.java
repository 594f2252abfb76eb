/*
 * Narrows the company list shown by ComListAdapter to the rows matching the typed text.
 * performFiltering reads adapter.originList and builds a result list. publishResults then swaps
 * that list into adapter.dataList and refreshes the view, so originList stays the full source for
 * every later search.
 */
package app.filter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ComListAdapter;
import net.renvonia.cmsv7.bean.ComListBean;

/**
 * Filters the adapter's originList by name. An empty text shows originList again; otherwise the
 * rows whose name contains the text, in their original order.
 */
public final class CompanyFilter extends Filter {
    public final ComListAdapter adapter;

    public CompanyFilter(ComListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // String.contains is case-sensitive, so "Bus" does not match a name containing "bus".
        String text = constraint.toString();
        List origin = adapter.originList;
        List list;
        if (text.isEmpty()) {
            // Returns originList itself, not a copy, so afterwards dataList and originList are the
            // same list object.
            list = origin;
        } else {
            list = new ArrayList();
            for (int i = 0; i < origin.size(); i++) {
                ComListBean bean = (ComListBean) origin.get(i);
                if (bean.getName().contains(text)) {
                    list.add(bean);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = list;
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Android's Filter calls this on the UI thread, so dataList is replaced and notified
        // there.
        adapter.dataList = (List<ComListBean>) results.values;
        adapter.notifyDataSetChanged();
    }
}
