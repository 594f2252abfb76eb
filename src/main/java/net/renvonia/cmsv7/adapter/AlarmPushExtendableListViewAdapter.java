package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmPushInfoBean;

/**
 * Expandable list of alarm push groups whose child rows are toggles. A toggle writes its state
 * straight into the AlarmPushInfoBean lists the caller passed in, so the caller reads the user's
 * choices back from its own map.
 */
public class AlarmPushExtendableListViewAdapter extends BaseExpandableListAdapter {
    private static final Logger logger = LoggerFactory.getLogger();
    private ArrayList<String> mGroupLst;
    private Context mContext;
    private GViewerApp gViewerApp;
    private Map<Integer, List<AlarmPushInfoBean>> mMapAlarmPushLstAdapter;

    public AlarmPushExtendableListViewAdapter(Context mContext, GViewerApp gViewerApp, ArrayList<String> mGroupLst, Map<Integer, List<AlarmPushInfoBean>> mMapAlarmPushLstAdapter) {
        this.mContext = mContext;
        this.gViewerApp = gViewerApp;
        this.mGroupLst = mGroupLst;
        this.mMapAlarmPushLstAdapter = mMapAlarmPushLstAdapter;
    }
    @Override
    public int getGroupCount() {
        return mGroupLst.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The map is keyed by group position, so every index of mGroupLst needs a list under the
        // same Integer key, or this call throws.
        return mMapAlarmPushLstAdapter.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupLst.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child's alarm type text, not the bean itself.
        return mMapAlarmPushLstAdapter.get(groupPosition).get(childPosition).getAlarmTypeStr();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, for both groups and children.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View currentView, ViewGroup parent) {

        // Views are recycled: a holder is built once per inflated view and read back from its tag
        // afterwards.
        GroupViewHolder groupViewHolder = null;
        if (currentView == null) {
            currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_push_partent_item, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitleGroup = (TextView)currentView.findViewById(R.id.label_group_normal);
            currentView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) currentView.getTag();
        }
        //更改布局
        groupViewHolder.tvTitleGroup.setText(mGroupLst.get(groupPosition));
        return currentView;

    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View currentView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;

        if (currentView == null) {
            currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_push_child_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.layoutToggleChild = (LinearLayout) currentView.findViewById(R.id.alarm_push_toggle_layout);
            childViewHolder.tvTitleChild = (TextView) currentView.findViewById(R.id.alarm_push_expand_child);
            childViewHolder.mBtnToggleChild = (ToggleButton) currentView.findViewById(R.id.alarm_push_expand_child_toggle_check);

            currentView.setTag(childViewHolder);

        } else {
            childViewHolder = (ChildViewHolder) currentView.getTag();
        }

        String alarmStr = mMapAlarmPushLstAdapter.get(groupPosition).get(childPosition).getAlarmTypeStr();
        childViewHolder.tvTitleChild.setText(alarmStr);
        boolean bCheck = mMapAlarmPushLstAdapter.get(groupPosition).get(childPosition).isAlarmCheck();
        // setChecked runs before this bind's listener is attached, so a listener left from an
        // earlier bind of this recycled view still fires here. The isPressed check below keeps it
        // from writing into another row's bean.
        childViewHolder.mBtnToggleChild.setChecked(bCheck);

        // The captured positions belong to this bind; each rebind replaces the listener, so it
        // always targets the row currently shown.
        childViewHolder.mBtnToggleChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only react to changes made by the user, not by setChecked during binding
                if (!buttonView.isPressed()) {
                    return;
                }
                mMapAlarmPushLstAdapter.get(groupPosition).get(childPosition).setAlarmCheck(isChecked);
            }
        });

        return currentView;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders cache the findViewById lookups for each recycled row.
     */
    static class GroupViewHolder {

        TextView tvTitleGroup;

    }

    static class ChildViewHolder {

        ToggleButton mBtnToggleChild;
        TextView tvTitleChild;
        LinearLayout layoutToggleChild;
    }
}
