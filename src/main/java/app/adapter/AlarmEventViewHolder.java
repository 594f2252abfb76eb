package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Caches one alarm event row: plate, driver, time, address, alarm count, the main layout and the
 * mark and delete buttons.
 */
public final class AlarmEventViewHolder extends RecyclerView.ViewHolder {

	// ----------车牌号 ----------
	public final TextView carNumberView;
	
	/**
	 * Shows the driver of the alarm event.
	 */
	public final TextView driverView;
	
	// ---------- 报警时间 ----------
	public final TextView timeView;
	
	// ---------- 报警地点 ----------
	public final TextView addressView;
	
	// ---------- 报警条数 ----------
	public final TextView alarmNumberView;
	
	// ---------- 布局 ----------
	public final RelativeLayout mainLayout;

	// ---------- 按钮 ----------
	public final Button markButton,deleteButton;
	
	// ---------- 构造方法 ----------
	public AlarmEventViewHolder(View itemView) {
		super(itemView);
		
		// get controls
		carNumberView = itemView.findViewById(ViewIds.alarm_event_carNumber);
		driverView = itemView.findViewById(ViewIds.alarm_event_driver);
		timeView = itemView.findViewById(ViewIds.alarm_event_time);
		addressView = itemView.findViewById(ViewIds.alarm_event_address);
		alarmNumberView = itemView.findViewById(ViewIds.alarm_event_alarmNumber);
		mainLayout = itemView.findViewById(ViewIds.alarm_event_main);
		markButton = itemView.findViewById(ViewIds.alarm_event_mark);
		deleteButton = itemView.findViewById(ViewIds.alarm_event_delete);
	}
}
