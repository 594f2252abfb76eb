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
import net.renvonia.cmsv7.model.CompanyListNode;

/**
 * ListView adapter over a CompanyListNode tree. nodeList holds every node in depth-first order.
 * nodeListToShow holds only nodes whose ancestors are all expanded.
 */
public class CompanyListAdapter extends BaseAdapter implements SectionIndexer {
    private SectionIndexer mIndexer;
    private CompanyListNode root = null;
    private List<CompanyListNode>
            nodeList = new ArrayList<CompanyListNode>(),
            nodeListToShow = new ArrayList<CompanyListNode>();
    private final Object mLock = new Object();

    private GViewerApp gViewerApp;
    private Context mContext;

    public CompanyListAdapter(GViewerApp gViewerApp, Context context, CompanyListNode root) {
        this.gViewerApp = gViewerApp;
        mContext = context;
        setNodeRoot(root);
    }

    /**
     * The full list is rebuilt before root is stored and the visible list rebuilt. root must be
     * non-null. This method does not notify; the caller must.
     */
    public void setNodeRoot(CompanyListNode root) {
        nodeList.clear();
        establishNodeList(root);
        this.root = root;
        setNodeListToShow();
    }

    /**
     * The caller's list becomes the visible list itself. A later setNodeListToShow clears and
     * refills that same object.
     */
    public void setShowNodeList(List<CompanyListNode> list) {
        this.nodeListToShow = list;
        notifyDataSetChanged();;
    }

    /**
     * Pre-order traversal: each parent comes before its children. Recursion depth equals tree
     * depth.
     */
    public void establishNodeList(CompanyListNode root){
        nodeList.add(root);
        if(root.isLeafOrNot()){
            //已经是叶子节点，没有从属数据项，返回
            return;
        }else{
            List<CompanyListNode> children = root.getChildren();
            if(children != null ){
                for(int i = 0; i < children.size(); i ++){
                    CompanyListNode aNode = children.get(i);
                    establishNodeList(aNode);
                }
            }
        }
    }

    public void setNodeListToShow() {
        nodeListToShow.clear();
        establishNodeListToShow(root);
    }

    /**
     * A collapsed parent hides its whole subtree, even descendants that are marked expanded.
     */
    public void establishNodeListToShow(CompanyListNode root){
        nodeListToShow.add(root);

        if((root.getExpanded() == true) && !root.isLeafOrNot() && root.getChildren() != null){
            List<CompanyListNode> children = root.getChildren();
            for(int i = 0; i < children.size(); i ++){
                CompanyListNode aNode = children.get(i);
                establishNodeListToShow(aNode);
            }
        }
    }

    /**
     * Every node with the same oid is toggled, and all oids must be non-null. The visible list is
     * not rebuilt here; call setNodeListToShow and notify afterwards.
     */
    public void changeNodeExpandOrFold(int position){
        CompanyListNode node = nodeListToShow.get(position);
        String oid = node.getOid();
        for(int i = 0; i < nodeList.size(); i ++){
            CompanyListNode n = nodeList.get(i);
            if(n.getOid().equals(oid)){
                boolean expand = n.getExpanded();
                nodeList.get(i).setExpanded(!expand);
            }
        }
    }

    /**
     * 当选项点击事件发生
     */
    public CompanyListNode OnListItemClick(int position){
    	CompanyListNode item = nodeListToShow.get(position);
        return item;
    }

    // 获取某一位置的数据
    public CompanyListNode getPositionContent(int position) {
        return nodeListToShow.get(position);
    }

    // 返回数据的项数
    public int getCount() {
        return nodeListToShow.size();
    }

    // 获取某一位置的数据
    public Object getItem(int position) {
        return (Object) nodeListToShow.get(position);
    }

    // 获取唯一标识
    public long getItemId(int position) {
        // The id is the position, so it changes whenever nodes are expanded or folded.
        return position;
    }

    static final class ViewHolder {
        TextView tvTitle;
        ImageView ivImage;
    }

    // 创建View方法
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params on the XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.company_item, null);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.company_item_title);// 获取该布局内的文本视图
            holder.ivImage = (ImageView) convertView.findViewById(R.id.company_item_image);

            // 为view设置标签
            convertView.setTag(holder);
        }

        CompanyListNode node = nodeListToShow.get(position);
        // The counts include the node itself and all its descendants. For a node at 2/5 with
        // children at 1/3 and 0/4, the title is "Name (3/12)".
        int sumVel = countCompanyVelOnlineNum(node.getChildren());
        int sumAllVel = countCompanyVelNum(node.getChildren());
        holder.tvTitle.setVisibility(View.VISIBLE);
        sumVel += node.getOnlineNum();
        sumAllVel += node.getAllNum();
        String comName = node.getName() + " (" + sumVel + "/" + sumAllVel + ")";
        holder.tvTitle.setText(comName);
        // Indentation is 45 px per level, so level 2 starts at 90 px.
        convertView.setPadding(node.getLevel() * 45, 0, 0, 0);
        convertView.setBackgroundResource(R.drawable.list_item_selector);

        return convertView;
    }

    private int countCompanyVelNum(List<CompanyListNode> children) {
        if (children == null) {
            return 0;
        } else {
            int childrenCompanySum = 0;
            for (int i = 0; i < children.size(); i++) {
                childrenCompanySum += countCompanyVelNum(children.get(i).getChildren()) + children.get(i).getAllNum();
            }
            return childrenCompanySum;
        }
    }

    private int countCompanyVelOnlineNum(List<CompanyListNode> children) {
        if (children == null) {
            return 0;
        } else {
            int childrenCompanySum = 0;
            for (int i = 0; i < children.size(); i++) {
                childrenCompanySum += countCompanyVelOnlineNum(children.get(i).getChildren()) + children.get(i).getOnlineNum();
            }
            return childrenCompanySum;
        }
    }

    /**
     * No section index is provided: every position maps to section 0.
     */
    public int getPositionForSection(int section) {
        return 0;
    }

    public int getSectionForPosition(int position) {
        return 0;
    }

    public Object[] getSections() {
        return null;
    }
}
