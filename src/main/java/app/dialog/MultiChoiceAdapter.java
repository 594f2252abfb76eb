package app.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import resources.LayoutIds;
import resources.ViewIds;

public final class MultiChoiceAdapter extends BaseAdapter {
	
	public final String[] items;
	public final boolean[] checked;
	public final LayoutInflater inflater;
	// Item views are cached per position so their check state survives scrolling
	public final SparseArray viewCache = new SparseArray();

	/**
	 * checked must be at least as long as items, because each row reads checked at its own
	 * position.
	 */
	public MultiChoiceAdapter(Context context, String[] items, boolean[] checked) {
		this.items = items;
		this.checked = checked;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder;
        View view;
        // Each position is inflated once and then reused from viewCache, so convertView is
        // ignored. A checkbox change on a cached row persists and is what getCheckedItems reads.
        if(viewCache.get(position) == null) {
	        view = inflater.inflate(LayoutIds.dialog_multichoice_item, null);
	        viewHolder = new ItemViewHolder();
	        viewHolder.nameText = (TextView) view.findViewById(ViewIds.contact_name);
	        viewHolder.checkBox = (CheckBox) view.findViewById(ViewIds.chk_selectone);
	        viewCache.put(position, view);
	        
	        // Text and check state are set only when a row is first created. Later changes to
	        // items or checked do not reach rows already cached.
	        if (items != null && items.length > 0) {
	 	        viewHolder.nameText.setText(items[position]);
	 	        viewHolder.checkBox.setChecked(checked[position]);
	 	    }
	        view.setTag(viewHolder);
        }
        else {
        	view = (View)viewCache.get(position);
        	viewHolder = (ItemViewHolder)view.getTag();
	        
        }
        
		return view;
	}

}
