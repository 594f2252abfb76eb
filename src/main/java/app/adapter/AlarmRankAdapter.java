package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

import net.renvonia.cmsv7.bean.AlarmLiRankDataBean;

/**
 * Binds alarm ranking rows; rankType picks which count is printed beside the bar.
 */
public final class AlarmRankAdapter extends RecyclerView.Adapter {
  public final List<AlarmLiRankDataBean> items;
  public final LayoutInflater inflater;
  public int rankType = 0;
  
  /**
   * The list is kept by reference, so later changes to it show after a notify call.
   */
  public AlarmRankAdapter(Context context, ArrayList<AlarmLiRankDataBean> arrayList, int type) {
    items = arrayList;
    inflater = LayoutInflater.from(context);
    rankType = type;
  }
  
  @Override
  public final int getItemCount() {
    return items.size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    AlarmRankViewHolder holder = (AlarmRankViewHolder) viewHolder;
    List<AlarmLiRankDataBean> list = items;
    if (list.size() > 0) {
      // The bar always shows the alarm count against the row's maximum, whatever rankType is.
      holder.progressBar.setMax(list.get(position).getMaxAlarmNum());
      int alarmNum = list.get(position).getAlarmNum();
      holder.progressBar.setProgress(alarmNum);
      String velName = list.get(position).getVelName();
      holder.typeText.setText(velName);
      // 0 shows the alarm count, 1 the d-count
      if (rankType == 0) {
        holder.alarmNumText.setText(String.valueOf(list.get(position).getAlarmNum()));
      } else if (rankType == 1) {
        // Values other than 0 and 1 set no text, so a recycled row keeps its old count.
        holder.alarmNumText.setText(String.valueOf(list.get(position).getdNum()));
      }
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    int alarm_rank_item = AppResources.Layout2.alarm_rank_item;
    return new AlarmRankViewHolder(inflater.inflate(alarm_rank_item, viewGroup, false));
  }
}
