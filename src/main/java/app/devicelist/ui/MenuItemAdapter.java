package app.devicelist.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import res.Layouts;
import app.res.ViewIds;

import android.app.Activity;

/**
 * Data provider for menu items, built from an array of icon resources and an
 * array of titles.
 */
public final class MenuItemAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final int[] icons;
    public final String[] titles;

    /**
     * titles must have at least as many entries as icons. Extra titles are dropped. Both arrays
     * are copied element by element, so later changes to the caller's arrays do not show here.
     */
    public MenuItemAdapter(final Activity activity, final int[] icons, final String[] titles) {
        inflater = LayoutInflater.from(activity);

        activity.getResources();
        this.icons = new int[icons.length];
        this.titles = new String[icons.length];
        for (int i = 0; i < icons.length; i++) {
            this.icons[i] = icons[i];
            this.titles[i] = titles[i];
        }
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, boxed; callers get no menu data from it.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final MenuItemHolder holder;
        // A recycled row already carries its holder as its tag, so the view lookups by id happen
        // only on first inflate.
        if (convertView == null) {
            convertView = inflater.inflate(Layouts.custom_menu_item, null);
            holder = new MenuItemHolder();
            holder.icon = ((ImageView) convertView.findViewById(ViewIds.lyCustomMenu_img));
            holder.label = ((TextView) convertView.findViewById(ViewIds.lyCustomMenu_text));
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (MenuItemHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder
        holder.icon.setBackgroundResource(icons[position]);
        holder.label.setText(titles[position]);

        return convertView;
    }
}
