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

import app.res.AppResources;
import net.renvonia.cmsv7.model.CompanyListNode;

/**
 * 公司列表Adapter
 */
public final class CompanyListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * 持有所有节点的ArrayList 集合
     */
    public final ArrayList allNodes = new ArrayList();
    /**
     * 持有可见节点的节点的ArrayList 集合
     */
    public final ArrayList visibleNodes = new ArrayList();
    /**
     * 是否显示在线数/总数
     */
    public boolean showCount = true;
    public final Context context;
    public CompanyListNode root = null;

    public CompanyListAdapter(Context context, CompanyListNode root) {
        super();
        this.context = context;
        // Both node lists are built at once, so root must not be null.
        this.reset(root);
    }

    /**
     * Adds getAllNum for every node in the list and for all their descendants. A null list gives
     * 0. Example: children 3 and 4, where the second has a child of 2, give 9.
     */
    public static int sumAllNum(List a) {
        if (a == null) {
            return 0;
        } else {
            int sum = 0;
            for (int i = 0; i < a.size(); ++i) {
                sum += sumAllNum(((CompanyListNode) a.get(i)).getChildren());
                sum += ((CompanyListNode) a.get(i)).getAllNum();
            }
            return sum;
        }
    }

    /**
     * Same recursive walk as sumAllNum, but over online counts.
     */
    public static int sumOnlineNum(List a) {
        if (a == null) {
            return 0;
        } else {
            int sum = 0;
            for (int i = 0; i < a.size(); ++i) {
                sum += sumOnlineNum(((CompanyListNode) a.get(i)).getChildren());
                sum += ((CompanyListNode) a.get(i)).getOnlineNum();
            }
            return sum;
        }
    }

    /**
     * Pre-order walk: a node is added before its children. Leaves and null child lists end the
     * recursion.
     */
    public void collectAll(CompanyListNode node) {
        this.allNodes.add(node);
        if (node.isLeafOrNot()) {
            return;
        } else {
            List nodes = node.getChildren();
            if (nodes != null) {
                for (int i = 0; i < nodes.size(); ++i) {
                    this.collectAll((CompanyListNode) nodes.get(i));
                }
            }
        }
    }

    /**
     * Recursion goes only into expanded non-leaf nodes, so visibleNodes is the tree flattened in
     * display order.
     */
    public void collectVisible(CompanyListNode node) {
        this.visibleNodes.add(node);
        if (node.getExpanded() && !node.isLeafOrNot()) {
            List nodes = node.getChildren();
            if (nodes != null) {
                for (int i = 0; i < nodes.size(); ++i) {
                    this.collectVisible((CompanyListNode) nodes.get(i));
                }
            }
        }

    }

    /**
     * Both lists are cleared before refilling, so calling reset again gives no duplicates. Call it
     * after changing expansion so visibleNodes follows.
     */
    public void reset(CompanyListNode root) {
        this.allNodes.clear();
        this.collectAll(root);
        this.root = root;
        this.visibleNodes.clear();
        this.collectVisible(this.root);
    }

    @Override
    public int getCount() {
        return this.visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CompanyNodeHolder holder = null;
        CompanyListNode node = null;
        ImageView imageView = null;
        if (view != null) {
            holder = (CompanyNodeHolder) view.getTag();
        } else {
            holder = new CompanyNodeHolder();
            view = LayoutInflater.from(this.context).inflate(AppResources.Layout2.company_item, null);
            holder.titleView = (TextView) view.findViewById(AppResources.ViewIds.company_item_title);
            imageView = (ImageView) view.findViewById(AppResources.ViewIds.company_item_image);
            view.setTag(holder);
        }

        node = (CompanyListNode) this.visibleNodes.get(position);
        String name = node.getName();
        // The node's own counts are added to its subtree totals and shown as "name (online/all)".
        // For example, 3 online out of 10 gives "Dept (3/10)".
        if (this.showCount) {
            int onlineNum = sumOnlineNum(node.getChildren());
            int allNum = sumAllNum(node.getChildren());
            onlineNum += node.getOnlineNum();
            allNum += node.getAllNum();
            StringBuilder sb = new StringBuilder();
            name += sb.append(" (").append(onlineNum).append("/").append(allNum).append(")").toString();
        }
        holder.titleView.setText(name);
        // Indentation is 45 px per tree level, so a level-2 node gets 90 px of left padding.
        view.setPadding(45 * node.getLevel(), 0, 0, 0);
        view.setBackgroundResource(AppResources.DrawableIds.list_item_selector);
        return view;
    }

}
