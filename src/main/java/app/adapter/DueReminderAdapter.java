package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.res.LayoutIds;
import app.res.StringIds;

import net.renvonia.cmsv7.model.DeviceLiteDueRe;

/**
 * RecyclerView adapter for due reminders. There is a single view type, and every row uses
 * DueReminderHolder.
 */
public final class DueReminderAdapter  extends RecyclerView.Adapter {
    public final Context context;
    public final List items;

    public DueReminderAdapter(Context context, ArrayList deviceLiteDueRes) {
        this.context = context;
        this.items = deviceLiteDueRes;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The instanceof check lets only DueReminderHolder rows be bound, and an empty list binds
        // nothing.
        if (viewHolder instanceof DueReminderHolder && items.size() > 0) {
            // Types 0 to 7 each map to a string resource. Any other type leaves the label as an
            // empty string.
            String repairRemindStr = "";
            DeviceLiteDueRe deviceLiteDueRe = (DeviceLiteDueRe)this.items.get(position);
            int type = deviceLiteDueRe.getType();
            if (type == 0) {
                repairRemindStr = this.context.getString(StringIds.mine_due_reminder1);
            } else if (type == 1) {
                repairRemindStr = this.context.getString(StringIds.mine_due_reminder2);
            } else if (type == 2) {
                repairRemindStr = this.context.getString(StringIds.mine_due_reminder3);
            } else if (type == 3) {
                repairRemindStr = this.context.getString(StringIds.mine_due_reminder4);
            } else if (type == 4) {
                repairRemindStr = this.context.getString(StringIds.mine_due_reminder5);
            } else if (type == 5) {
                repairRemindStr = this.context.getString(StringIds.onlineCarHailingExpire);
            } else if (type == 6) {
                repairRemindStr = this.context.getString(StringIds.upkeep_expired);
            } else if (type == 7) {
                repairRemindStr = this.context.getString(StringIds.expiration_driver_license);
            }

            DueReminderHolder holder = (DueReminderHolder)viewHolder;
            // The reminder label goes into the date view and the date string into the type view.
            holder.date.setText(repairRemindStr);
            holder.type.setText(((DeviceLiteDueRe)this.items.get(position)).getDateStr());
            holder.vehiclePlate.setText(((DeviceLiteDueRe)this.items.get(position)).getVehiIdno());
            holder.driver.setText(((DeviceLiteDueRe)this.items.get(position)).getDriver());
            holder.company.setText(((DeviceLiteDueRe)this.items.get(position)).getCompany());
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layout = LayoutIds.due_reminder_details_item;
        View view = LayoutInflater.from(context).inflate(layout, viewGroup, false);
        DueReminderHolder  pui=new DueReminderHolder(view);
        return pui;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With only one view type, onCreateViewHolder never needs to check the type.
        return 0;
    }


}
