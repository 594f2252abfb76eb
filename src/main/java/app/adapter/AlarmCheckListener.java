package app.adapter;

import android.widget.CompoundButton;

import java.util.List;

import net.renvonia.cmsv7.bean.AlarmPushInfoBean;

/**
 * 监听报警推送项 checkbox 的状态
 */
public final class AlarmCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AlarmPushExpandableAdapter owner;

    public final int groupPosition;

    public final int childPosition;

    /**
     * Positions are captured when the row is bound. They select the group list in owner.children,
     * then the bean within it.
     */
    public AlarmCheckListener(AlarmPushExpandableAdapter owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        // Changes made in code, such as when a row is rebound, are not pressed, so they leave the
        // bean unchanged.
        if (compoundButton.isPressed()) {// 只处理用户点击引起的变化
            ((AlarmPushInfoBean) ((List) owner.children.get(groupPosition)).get(childPosition)).setAlarmCheck(isCheck);
        } else {
            return;
        }
    }


}
