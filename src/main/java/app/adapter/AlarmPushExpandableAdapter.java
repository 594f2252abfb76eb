package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res.LayoutIds;
import app.res.ViewIds;

import net.renvonia.cmsv7.bean.AlarmPushInfoBean;

/**
 * Expandable list of alarm types under header groups. groups holds the header texts, and children
 * maps each group position to its list of AlarmPushInfoBean.
 */
public final class AlarmPushExpandableAdapter extends BaseExpandableListAdapter {

    static {
        LoggerFactory.getLogger();
    }

    public final ArrayList groups;
    /**
     * Lookups use the int group position boxed to Integer, so the keys must be Integer positions 0
     * to n-1.
     */
    public final Map children;

    public AlarmPushExpandableAdapter(ArrayList groups, HashMap children) {
        this.groups = groups;
        this.children = children;
    }






    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, taken from getGroupId and getChildId.
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ToggleItemHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(LayoutIds.alarm_push_child_item, parent, false);
            holder = new ToggleItemHolder();
            LinearLayout relLayout=convertView.findViewById(ViewIds.alarm_push_toggle_layout);
            holder.labelText = convertView.findViewById(ViewIds.alarm_push_expand_child);
            holder.toggleSwitch = convertView.findViewById(ViewIds.alarm_push_expand_child_toggle_check);
            convertView.setTag(holder);
        } else {
            holder = (ToggleItemHolder) convertView.getTag();
        }
        // The text and the checked state both come from the same bean at this group and child
        // position.
        String text = ((AlarmPushInfoBean)((List)this.children.get(groupPosition)).get(childPosition)).getAlarmTypeStr();

        holder.labelText.setText(text);

        boolean alarmCheck = ((AlarmPushInfoBean)((List)this.children.get(groupPosition)).get(childPosition)).isAlarmCheck();

        holder.toggleSwitch.setOnCheckedChangeListener(null);
        holder.toggleSwitch.setChecked(alarmCheck);
        // A new listener on each bind ties the switch to this row's group and child positions.
        holder.toggleSwitch.setOnCheckedChangeListener(new AlarmCheckListener(this, groupPosition, childPosition));

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        SortItemHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(LayoutIds.alarm_push_partent_item, parent, false);
            holder = new SortItemHolder();
            holder.label = convertView.findViewById(ViewIds.label_group_normal);
            convertView.setTag(holder);
        } else {
            holder = (SortItemHolder) convertView.getTag();
        }


        // Group entries must be CharSequence values.
        holder.label.setText((CharSequence) this.groups.get(groupPosition));

        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group position needs a list in children. A missing key gives null and this call
        // throws.
        return ((List) this.children.get(groupPosition)).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This returns the alarm type text, not the bean.
        return ((AlarmPushInfoBean)((List)this.children.get(groupPosition)).get(childPosition)).getAlarmTypeStr();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }
}
