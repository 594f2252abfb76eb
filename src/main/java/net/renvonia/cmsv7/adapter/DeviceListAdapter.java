package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;

/**
 * 设备列表适配器
 */

public class DeviceListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * ListView adapter for a ListNode tree. nodeList holds every node in depth-first order.
     * nodeListToShow holds the visible rows: the root, plus the children of every expanded
     * non-leaf node.
     */
    private GViewerApp gViewerApp;
    private Context mContext;
    private List<ListNode> nodeList = new ArrayList<>();
    private List<ListNode> nodeListToShow = new ArrayList<>();
    private SectionIndexer mIndexer;

    private ListNode root = null;

    private final Object mLock = new Object();

    public DeviceListAdapter(GViewerApp gViewerApp, Context ctx, ListNode listNodeRoot) {
        this.gViewerApp = gViewerApp;
        this.mContext = ctx;

        this.setNodeRoot(listNodeRoot);

    }

    /**
     * root must be assigned before setNodeListToShow, because that method rebuilds the visible
     * rows starting from root.
     */
    public void setNodeRoot(ListNode listNodeRoot) {
        nodeList.clear();
        establishNodeList(listNodeRoot);
        this.root = listNodeRoot;
        setNodeListToShow();

    }

    public ListNode getRoot() {
        return root;
    }

    /**
     * The caller's list object becomes the visible list. A later setNodeListToShow clears and
     * refills that same object.
     */
    public void setShowNodeList(List<ListNode> listToShow) {
        this.nodeListToShow = listToShow;
        notifyDataSetChanged();
    }

    /**
     * Pre-order walk: each node is added before its children, and leaves end the recursion.
     */
    public void establishNodeList(ListNode listNode) //把所有节点提取出来，放到一个list中以方便操作
    {
        nodeList.add(listNode);
        if (listNode.isLeafOrNot() == true) {
            return;
        } else {
            List<ListNode> childList = listNode.getChildren();
            if (((childList) != null)) {
                for (int i = 0; i < childList.size(); i++) {
                    establishNodeList(childList.get(i));
                }
            }
        }
    }

    public void setNodeListToShow() {
        nodeListToShow.clear();
        establishNodeListToShow(root);
    }

    public void establishNodeListToShow(ListNode listNode) {
        nodeListToShow.add(listNode);

        // A node's subtree becomes visible only if that node and every ancestor above it are
        // expanded.
        if (listNode.getExpanded() == true && listNode.isLeafOrNot() == false) {
            List<ListNode> childList = listNode.getChildren();
            if (((childList) != null)) {
                for (int i = 0; i < childList.size(); i++) {
                    establishNodeListToShow(childList.get(i));
                }
            }
        }
    }

    /**
     * Every node in nodeList with the clicked node's oid is toggled, so nodes sharing an oid
     * expand or fold together.
     */
    public void changeNodeExpandOrFold(int idPos) {
        ListNode node = nodeListToShow.get(idPos);
        String id = node.getOid();
        boolean flag;
        for (int i = 0; i < nodeList.size(); i++) {
            if (nodeList.get(i).getOid().equals(id)) {
                flag = nodeList.get(i).getExpanded();
                nodeList.get(i).setExpanded(!flag);
            }
        }
    }

    /**
     * A leaf click returns the node and leaves the list unchanged. A group click toggles that
     * group, rebuilds the visible rows and returns null.
     */
    public ListNode OnListItemClick(int idPos) {
        ListNode node = nodeListToShow.get(idPos);
        boolean flag = node.isLeafOrNot();
        if (flag == true)
            return node;
        else {
            changeNodeExpandOrFold(idPos);
            setNodeListToShow();
            notifyDataSetChanged();
            return null;
        }
    }

    /**
     * Sets the flag on every descendant but not on listNode itself.
     */
    public void establishNodeListIsSelect(ListNode listNode, boolean isSelect) {
        List<ListNode> childList = listNode.getChildren();
        if (((childList) != null)) {
            for (int i = 0; i < childList.size(); i++) {
                childList.get(i).setSelect(isSelect);
                establishNodeListIsSelect(childList.get(i), isSelect);
            }
        }
    }

    public ListNode getPositionContent(int idPos) {
        return nodeListToShow.get(idPos);
    }

    @Override
    public int getCount() {
        return nodeListToShow.size();
    }

    @Override
    public Object getItem(int position) {
        return nodeListToShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.device_item_title);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.device_item_image);
            holder.ivDevSelect = (ImageView) convertView.findViewById(R.id.device_item_select_image);
            convertView.setTag(holder);
        }

        final ListNode node = nodeListToShow.get(position);
        String nameString = node.getName();
        final boolean isSelect = node.isSelect();

        if (!node.isLeafOrNot()) {  //非叶子节点（公司节点）
            int iCompanyAllNum;
            int iCompanyOnlineNum;

            // Row 0 is the root, whose counts come from the app-wide vehicle list and online
            // count. Other groups add all descendants' counts to their own. For example, own 2,
            // child A 3 with a grandchild 1, and child B 4 give 2+3+1+4 = 10.
            if (position == 0) { //根组
                iCompanyAllNum = gViewerApp.getVehiList().size();
                iCompanyOnlineNum = gViewerApp.getVelOnlineNum();
            } else {
                iCompanyAllNum = node.getAllNum();
                iCompanyOnlineNum = node.getOnlineNum();

                iCompanyAllNum += countCompanyVelNum(node.getChildren());
                iCompanyOnlineNum += countCompanyVelOnlineNum(node.getChildren());
            }
            // Label format is "name (online/all)", for example "Fleet (4/10)".
            nameString = nameString + " (" +  iCompanyOnlineNum + "/" + iCompanyAllNum + ")";
            holder.ivImage.setImageResource(R.drawable.icon_expand);
            // The new state is the opposite of isSelect as it was at bind time. A group click
            // applies that state to every descendant as well.
            holder.ivDevSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean bNewSel = !isSelect;
                    node.setSelect(bNewSel);
                    establishNodeListIsSelect(node, bNewSel);
                    notifyDataSetChanged();
                }
            });
        } else { //叶子节点（设备节点）
            VehicleInfo gidElem = gViewerApp.findVehicleWithVehiIdno(node.getOid());
            // When no vehicle matches the oid, the icon is cleared.
            if (gidElem != null) {
                holder.ivImage.setImageResource(GpsUtil.parseStatusImage(gViewerApp, gidElem, gidElem.getIcon(), false, false));
            } else {
                holder.ivImage.setImageDrawable(null);
            }
            holder.ivDevSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean bNewSel = !isSelect;
                    node.setSelect(bNewSel);
                    notifyDataSetChanged();
                }
            });
        }

        holder.tvTitle.setText(nameString);

        if (isSelect) {
            holder.ivDevSelect.setImageResource(R.drawable.dev_item_sel);
        } else {
            holder.ivDevSelect.setImageResource(R.drawable.dev_item_nor);
        }

        // Indentation is 45 px per tree level, so a level-2 node is padded by 90.
        convertView.setPadding(node.getLevel() * 45, 0, 0, 0);

        convertView.setBackgroundResource(R.drawable.list_item_selector);

        return convertView;
    }

    private int countCompanyVelNum(List<ListNode> aList) {
        int iCounter = 0;
        if (aList == null)
            return iCounter;

        for (int i = 0; i < aList.size(); ++i) {
            iCounter += aList.get(i).getAllNum();
            iCounter += countCompanyVelNum(aList.get(i).getChildren());
        }

        return iCounter;
    }

    private int countCompanyVelOnlineNum(List<ListNode> aList) {
        int iCounter = 0;
        if (aList == null)
            return iCounter;

        for (int i = 0; i < aList.size(); ++i) {
            iCounter += aList.get(i).getOnlineNum();
            iCounter += countCompanyVelOnlineNum(aList.get(i).getChildren());
        }

        return iCounter;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // '!' always maps to the top of the list.
        if (sectionIndex == '!') {
            return 0;
        }
        // Returns one more than the index of the first visible node whose letter, uppercased,
        // starts with sectionIndex. A match at index 3 returns 4, and no match returns -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = nodeListToShow.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    static final class ViewHolder {
        TextView tvTitle;
        ImageView ivImage;
        ImageView ivDevSelect;
    }
}
