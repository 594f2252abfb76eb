package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import resources.LayoutIds;
import resources.StyleIds;
import resources.ViewIds;

/**
 * Collects the dialog settings. create() builds a MultiChoiceDialog from them, and getCheckedItems
 * reads the selection back afterwards.
 */
public final class MultiChoiceBuilder {
	
	public final Context context;
	public boolean multiChoice = false;
	public String[] items;
	public DialogInterface.OnClickListener 
		positiveListener, negativeListener;
	public String title, positiveText, negativeText;
	public boolean[] checked;
	public boolean showSelectAll;
	public AdapterView.OnItemClickListener itemClickListener;
	public ListView listView;
	
	public MultiChoiceBuilder(Context context) {
		this.context = context;
	}

    /**
     * listView is replaced on every call, so getCheckedItems reports on the most recently created
     * dialog.
     */
    public final MultiChoiceDialog create() {
		Context context = this.context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final MultiChoiceDialog dialog = new MultiChoiceDialog(
        		context, StyleIds.Dialog);

        View layout = inflater.inflate(LayoutIds.dialog_multichoice_layout, null);
        
        TextView titleText = (TextView) layout.findViewById(ViewIds.multichoic_title);
        titleText.setText(title);
        
        CheckBox checkBox = (CheckBox) layout.findViewById(ViewIds.chk_selectall);
        
        final Button positiveButton = (Button) layout.findViewById(ViewIds.positiveButton);
        final Button negativeButton = (Button) layout.findViewById(ViewIds.negativeButton);
        
        listView = (ListView) layout.findViewById(ViewIds.multichoiceList);

        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
        // A null text hides the button. A button with no listener only dismisses the dialog
        // (actions 1 and 3).
        if (positiveText != null) {
	        positiveButton.setText(positiveText);
	        
	        if (positiveListener != null) {
				positiveButton.setOnClickListener(new ButtonClickListener(
						this, dialog, 0));
			} else {
				positiveButton.setOnClickListener(new ButtonClickListener(
						this, dialog, 1));
			}
        } else {
        	positiveButton.setVisibility(View.GONE);
        }
        
        if (negativeText != null) {
	        negativeButton.setText(negativeText);
	        
	        if (negativeListener != null) {
				negativeButton.setOnClickListener(new ButtonClickListener(
						this, dialog, 2));
			} else {
				negativeButton.setOnClickListener(new ButtonClickListener(
						this, dialog, 3));
			}
        } else
        	negativeButton.setVisibility(View.GONE);
        
		if (multiChoice) {
			final MultiChoiceAdapter adapter = new MultiChoiceAdapter(context, items, checked);
			listView.setAdapter(adapter);
			listView.setItemsCanFocus(true);
			
			// setMultiChoiceItems clears itemClickListener, so a custom listener must be set after
			// it. Otherwise rows toggle their own checkbox.
			if(itemClickListener != null)
				listView.setOnItemClickListener(itemClickListener);
			else
				listView.setOnItemClickListener(new ItemClickListener(this, 0));
			
			if (showSelectAll) {
				checkBox.setVisibility(View.VISIBLE);
				checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
			}
			else {
				checkBox.setVisibility(View.GONE);
			}
		}
		else {
			// Without multiChoice no adapter is set. getCheckedItems needs a MultiChoiceAdapter,
			// so call it only after create() with multi-choice items.
			checkBox.setVisibility(View.GONE);
		}

        dialog.setContentView(layout);
        
        return dialog;
    }
    
    /**
     * Copies each row's checkbox state into adapter.checked. That is the array passed to
     * setMultiChoiceItems, so the caller's array is updated in place. Before create() it returns
     * checked unchanged.
     */
    public final boolean[] getCheckedItems() {
    	if (listView != null) {
		    MultiChoiceAdapter adapter = (MultiChoiceAdapter)listView.getAdapter();

			for (int i=0; i<adapter.items.length; i++) {
				// getView returns the cached row, so this reads what the user toggled. Rows never
				// shown are inflated here with their initial value.
				View view = adapter.getView(i, null, null);
				CheckBox checkBox = (CheckBox)view.findViewById(ViewIds.chk_selectone);
				boolean isChecked = checkBox.isChecked();
				adapter.checked[i] = isChecked;
			}

			checked = adapter.checked;
    	}

		return checked;
	}
	
	public final void setMultiChoiceItems(String [] items, boolean [] checked, boolean showSelectAll) {
		this.multiChoice = true;
		this.items = items;
		this.checked = checked;
		this.itemClickListener = null;
		this.showSelectAll = showSelectAll;
	}

	public final void setNegativeButton() {
		this.negativeText = (String) this.context.getText(android.R.string.cancel);
		this.negativeListener = null;
	}

	public final void setPositiveButton(DialogInterface.OnClickListener listener) {
		this.positiveText = (String) this.context.getText(android.R.string.ok);
		this.positiveListener = listener;
	}
}
