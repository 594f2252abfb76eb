package app.listener;

import com.lee.wheel.widget.WheelItem;
import com.lee.wheel.widget.WheelItemListener;

import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;

/**
 * Choice made in one of the wheel dialogs of the vehicle detail edit screen: kind 0 plate colour,
 * 1 vehicle type, 2 vehicle icon. The chosen item's value and, for the text wheels, its label
 * go into the screen's saveBean.
 */
public final class PickerCallback implements WheelItemListener {
    public final VehiDetailSaveClickListener owner;
    public final int kind;

    public PickerCallback(VehiDetailSaveClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onItemSelect(int position) {
        VehiDetailSaveActivity activity = owner.activity;
        switch (kind) {
            case 0: {
                WheelItem item = activity.colorList.get(position);
                activity.saveBean.setPlateColorSave(item.value);
                activity.saveBean.setStrPlateColor(item.label);
                return;
            }
            case 1: {
                WheelItem item = activity.typeList.get(position);
                activity.saveBean.setVehicleTypeSave(item.value);
                activity.saveBean.setStrVelType(item.label);
                return;
            }
            default:
                activity.saveBean.setIconSave(activity.iconList.get(position).value);
                return;
        }
    }
}
