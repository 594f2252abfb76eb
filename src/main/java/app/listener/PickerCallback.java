package app.listener;

import com.lee.wheel.widget.a_2;
import com.lee.wheel.widget.c_2;

import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;

/**
 * Choice made in one of the wheel dialogs of the vehicle detail edit screen: kind 0 plate colour,
 * 1 vehicle type, 2 vehicle icon. The chosen item's value (a) and, for the text wheels, its text
 * (b) go into the screen's saveBean.
 */
public final class PickerCallback implements c_2 {
    public final VehiDetailClickListener2 owner;
    public final int kind;

    public PickerCallback(VehiDetailClickListener2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void a(int position) {
        VehiDetailSaveActivity activity = owner.activity;
        switch (kind) {
            case 0: {
                a_2 item = activity.colorList.get(position);
                activity.saveBean.setPlateColorSave(item.a);
                activity.saveBean.setStrPlateColor(item.b);
                return;
            }
            case 1: {
                a_2 item = activity.typeList.get(position);
                activity.saveBean.setVehicleTypeSave(item.a);
                activity.saveBean.setStrVelType(item.b);
                return;
            }
            default:
                activity.saveBean.setIconSave(activity.iconList.get(position).a);
                return;
        }
    }
}
