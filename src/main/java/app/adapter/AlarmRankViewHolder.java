package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * Looks up each view once per inflated row; the casts assume the row layout declares these ids
 * with matching widget types.
 */
public final class AlarmRankViewHolder extends RecyclerView.ViewHolder {
  public final TextView typeText;
  public final TextView alarmNumText;
  public final NumberProgressBar progressBar;
  
  public AlarmRankViewHolder(View view) {
    super(view);
    typeText = (TextView) view.findViewById(AppResources.ViewIds.tv_alar_rank_vehi);
    alarmNumText = (TextView) view.findViewById(AppResources.ViewIds.tv_alar_rank_num);
    progressBar = (NumberProgressBar) view.findViewById(AppResources.ViewIds.number_progress_bar);
  }
}
