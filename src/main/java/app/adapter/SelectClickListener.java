package app.adapter;

import android.view.View;

import net.renvonia.cmsv7.model.ListNode;

/**
 * Toggles a tree node's selection. Mode 0 also gives every descendant the new state, and any other
 * mode changes only the node.
 */
public final class SelectClickListener implements View.OnClickListener 
{
	public final int mode;
	public final DeviceTreeAdapter adapter;
	public final boolean checked;
	public final ListNode node;
	
	public SelectClickListener(DeviceTreeAdapter adapter, boolean checked, ListNode node, int mode) 
	{
		this.mode=mode;
		this.adapter=adapter;
		this.checked = checked;
		this.node = node;
	}
	
	@Override
	public void onClick(View v)
	{
		switch(mode)
		{
		case 0:
			// checked is captured at bind time, so a click flips the state the row last showed.
			node.setSelect(!checked);
			DeviceTreeAdapter.setSelectRecursive(node, !checked);
			adapter.notifyDataSetChanged();

			break;
		default:
			this.node.setSelect(!checked);
			adapter.notifyDataSetChanged();
			break;
		}
	}
		
	
}
