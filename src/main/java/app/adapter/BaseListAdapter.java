package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView base class. Subclasses build a row in createView and fill it in bindView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final Context context;
    public List items;

    public BaseListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public final int getCount() {
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        if (items == null)
            return null;

        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public abstract View createView();

    public abstract View bindView(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Out-of-range positions return null instead of a row. items must be set before the list
        // is drawn.
        if (position >= items.size())
            return null;

        if (items.size() == 0)
            return null;

        // createView runs only for a new row. bindView must set every field, because convertView
        // may still hold an earlier row.
        if (convertView == null) {
            convertView = createView();
        }

        return bindView(position, convertView);
    }
}
