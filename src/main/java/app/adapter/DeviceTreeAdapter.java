package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import app.alarm.AlarmDecoder;
import app.res.DrawableIds;
import app.res.Layout2;
import app.res.ViewIds;

/**
 * List adapter over a ListNode tree. allNodes holds every node reached at construction, and
 * visibleNodes holds the nodes shown in depth-first order.
 */
public final class DeviceTreeAdapter extends BaseAdapter implements SectionIndexer
{
	public final ArrayList<ListNode> allNodes = new ArrayList<ListNode>();
	public List<ListNode> visibleNodes = new ArrayList<ListNode>();
	public ListNode rootNode = null;
	
	public final GViewerApp app;
	public final Context context;
	
	// ---------- 构造方法 ----------
	public DeviceTreeAdapter(GViewerApp aApp, Context aContext, ListNode aRoot)
	{
		app = aApp;
		context = aContext;
		allNodes.clear();
		collectNodes(aRoot);
		rootNode = aRoot;
		visibleNodes.clear();
		// The root is added first, so position 0 is always the root.
		addVisibleNodes(rootNode);
	}
	
	/**
	 * Counts online leaves in the given nodes and all their subtrees. A leaf counts only when its
	 * vehicle exists and has a status with online > 0. A null list gives 0.
	 */
	public int countOnlineNodes(List<ListNode> aRoot)
	{
		// 检查输入
		if (aRoot == null)
			return 0;
		
		int allOnlineNum = 0;
		for (int i = 0; i < aRoot.size(); i++)
		{
			allOnlineNum = allOnlineNum + countOnlineNodes(aRoot.get(i).getChildren());
			
			if (aRoot.get(i).isLeafOrNot() == true)
			{
				String strVehiNO = aRoot.get(i).getOid();
				
				VehicleInfo device = app.getVehicleByPlate(strVehiNO);
				if (device != null)
				{
					DeviceStatusInfo status = device.getStatus();
					if (status != null)
					{
						if (status.getOnline() != null && status.getOnline().intValue() > 0)
						{
							allOnlineNum += 1;
						}
					}
				}
			}
		}
		return allOnlineNum;
	}
	
	/**
	 * Sums getAllNum over the given nodes and every node below them. A null list gives 0.
	 */
	public static int countAllNodes(List<ListNode> aRoot)
	{
		// 检查输入
		if (aRoot == null)
			return 0;
		
		int allNum = 0;
		for (int i = 0; i < aRoot.size(); i++)
		{
			allNum = allNum + countAllNodes(aRoot.get(i).getChildren());
			allNum = allNum + aRoot.get(i).getAllNum();
		}
		return allNum;
	}
	
	/**
	 * Sets select on every descendant, but not on the node itself.
	 */
	public static void setSelectRecursive(ListNode node, boolean select)
	{
		List<ListNode> children = node.getChildren();
		if (children != null)
		{
			for (int i = 0; i < children.size(); i++)
			{
				(children.get(i)).setSelect(select);
				
				setSelectRecursive(children.get(i), select);
			}
		}
	}
	
	public void collectNodes(ListNode node)
	{
		allNodes.add(node);
		// Recursion stops at a leaf, so children of leaves are never collected.
		if (node.isLeafOrNot() == true)
		{
			return;
		}
		
		List<ListNode> children = node.getChildren();
		if (children != null)
		{
			for (int i = 0; i < children.size(); i++)
			{
				collectNodes(children.get(i));
			}
		}
	}
	
	public void addVisibleNodes(ListNode node)
	{
		visibleNodes.add(node);
		// Collapsed nodes and leaves add only themselves.
		if ((node.getExpanded() == true) && (node.isLeafOrNot() == false))
		{
			List<ListNode> children = node.getChildren();
			if (children != null)
			{
				for (int i = 0; i < children.size(); i++)
				{
					addVisibleNodes(children.get(i));
				}
			}
		}
	}
	
	
	public int getCount()
	{
		return visibleNodes.size();
	}
	
	public Object getItem(int position)
	{
		return visibleNodes.get(position);
	}
	
	public long getItemId(int position)
	{
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ListNode node;
		
		DeviceItemHolder holder;
		if (convertView != null)
		{
			holder = (DeviceItemHolder)convertView.getTag();
			
		}
		else
		{
			holder = new DeviceItemHolder();
	
			convertView = LayoutInflater.from(context).inflate(Layout2.device_item, null);
			
			holder.title = ((TextView) convertView.findViewById(ViewIds.device_item_title));
			holder.icon = ((ImageView) convertView.findViewById(ViewIds.device_item_image));
			holder.selectImage = ((ImageView) convertView.findViewById(ViewIds.device_item_select_image));
			convertView.setTag(holder);
		}
		
		node = visibleNodes.get(position);
		String name = node.getName();
	
		boolean select = node.isSelect();
	
		boolean isLeafNode = node.isLeafOrNot();
		
		// 分组名称
		if (isLeafNode == false)
		{
			int onlineNum = 0;
			int allNum = 0;
			// Position 0 is the root, so it shows app-wide totals instead of summing the tree.
			if (position == 0)// 所有车的数量
			{
				allNum=app.vehicleList.size();
				onlineNum =app.onlineCount;
				
			}
			else
			{
				onlineNum = node.getOnlineNum();
				allNum = node.getAllNum();
				
				// Groups add their own counts to their subtrees' counts, e.g. own 2/5 and children
				// 3/7 display as (5/12).
				onlineNum = (onlineNum + countOnlineNodes(node.getChildren()));
				allNum = (allNum + countAllNodes(node.getChildren()));
			}
			name = name + " (" + onlineNum + '/' + allNum + ')';
			
			holder.icon.setImageResource(DrawableIds.icon_expand);
			holder.selectImage.setOnClickListener(new SelectClickListener(this, select, node, 0));

		}
		else 
		{
			VehicleInfo device = app.getVehicleByPlate(node.getOid());
			if (device != null)
			{
				int iVehicleIcon = AlarmDecoder.getVehicleImage(app, device, device.getIcon(), false, false);
				holder.icon.setImageResource(iVehicleIcon);
			}
			else
			{
				holder.icon.setImageDrawable(null);
			}
			
			holder.selectImage.setOnClickListener(new SelectClickListener(this, select, node, 1));
		}
		
		holder.title.setText(name);
		if (select == true)
		{
			holder.selectImage.setImageResource(DrawableIds.dev_item_sel);
		}
		else {
			holder.selectImage.setImageResource(DrawableIds.dev_item_nor);
		}

	
		// Indents 45 pixels per tree level, e.g. level 2 gets 90.
		convertView.setPadding(node.getLevel() * 45, 0, 0, 0);
		convertView.setBackgroundResource(DrawableIds.list_item_selector);
		return convertView;
	}
	
	public int getPositionForSection(int sectionIndex)
	{
		// Section 33 maps to the top. Otherwise the result is one past the first node whose
		// uppercased letter matches, or -1. Letters scanned must be non-empty, or charAt throws.
		if (sectionIndex == 33)
			return 0;
		for (int i = 0; i < getCount(); i++) {
			if (visibleNodes.get(i).getLetter().toUpperCase().charAt(0) == sectionIndex) {
				return i + 1; }
		}
		return -1;
	}
	
	public int getSectionForPosition(int position)
	{
		return 0;
	}
	
	public Object[] getSections()
	{
		return null;
	}

}
