package app.adapter;

import android.view.View;

import app.callback.TaggedDispatcher;

import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;

/**
 * Handles clicks on AlarmAdapter rows. Kind 0 also marks the alarm read, and all kinds then
 * forward to the TaggedDispatcher.
 */
public final class PushAlarmClickListener implements View.OnClickListener {

    public final int kind;
    public final AlarmAdapter self;
    public final int pos;

    public PushAlarmClickListener(AlarmAdapter adapter, int postion, int kind) {
        this.kind = kind;
        this.self=adapter;
        this.pos=postion;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The alarm is marked read only when a listener exists, and before the listener
                // runs, so the listener sees the updated flag.
                if (this.self.itemClickListener !=null) {
                    ((PushAlarmVehicleInfo) this.self.alarmList.get(this.pos)).setbIsRead(true);
                    ((TaggedDispatcher) this.self.itemClickListener).onItemButtonClick(this.pos, v);
                }
                break;
            case 1:
                if(this.self.itemClickListener !=null){
                    ((TaggedDispatcher) this.self.itemClickListener).onItemButtonClick(this.pos,v);
                }
                break;
            case 2:
            default:
                if(this.self.itemClickListener !=null){
                    ((TaggedDispatcher) this.self.itemClickListener).onItemButtonClick(this.pos,v);
                }
                break;
        }
    }

}
