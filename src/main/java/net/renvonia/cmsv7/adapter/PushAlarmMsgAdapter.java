package net.renvonia.cmsv7.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;

import net.renvonia.cmsv7.model.PushAlarmMsg;

/**
 * One row per pushed alarm, showing type, time, handle status and the alarm description.
 */
public class PushAlarmMsgAdapter extends CustomBaseAdapter<PushAlarmMsg> {

    protected Activity mActivity;

    public PushAlarmMsgAdapter(Context context, Activity activity) {
        super(context);
        mActivity = activity;
    }

    @Override
    protected View createConvertView(int position) {

        View view = getLayoutInflater().inflate(R.layout.push_alarm_details_item, null);
        ViewHolder holder = new ViewHolder();

        holder.tvAlarmType = (TextView) view.findViewById(R.id.push_alarm_details_type);
        holder.tvAlarmTime = (TextView) view.findViewById(R.id.push_alarm_details_time);
        holder.tvAlarmHandle = (TextView) view.findViewById(R.id.push_alarm_details_handle);
        holder.tvAlarmStatus = (TextView) view.findViewById(R.id.push_alarm_details_status);

        view.setTag(holder);

        return view;
    }

    @Override
    protected View freshConvertView(View convertView, int position) {

        ViewHolder holder = (ViewHolder) convertView.getTag();
        PushAlarmMsg item = getItem(position);

        // Shows unhandled by default. Only a handle status of exactly 1 shows handled.
        String sStatus=mActivity.getString(R.string.push_alarm_no_handle_alarm);
        String sHandelTitle=item.getAlarmDesc();

        if(item.getHandelStatus()==1)
        {
            sStatus=mActivity.getString(R.string.push_alarm_handle_alarm);
        }

        // Alarms of list type 1 or 2 hide the type text. Every other list type shows it.
        if( item.getListType()==1 || item.getListType()==2 )
            holder.tvAlarmType.setVisibility(View.GONE);
        else {
            holder.tvAlarmType.setVisibility(View.VISIBLE);
            holder.tvAlarmType.setText(item.getAlarmTypeStr());
        }

        holder.tvAlarmTime.setText(item.getTime());
        // The handle view gets the status text, and the status view gets the alarm description,
        // matching the holder field notes.
        holder.tvAlarmHandle.setText(sStatus);
        holder.tvAlarmStatus.setText(sHandelTitle);

        return convertView;
    }

    private String getText(int position){
        return null;
    }

    static final class ViewHolder {
        TextView tvAlarmType; //报警类型
        TextView tvAlarmTime;//报警时间
        TextView tvAlarmHandle;//处理状态
        TextView tvAlarmStatus;//处理信息
    }
}
