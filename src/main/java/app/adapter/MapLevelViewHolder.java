package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

public final class MapLevelViewHolder extends RecyclerView.ViewHolder {
  public final RelativeLayout levelLayout;
  public final TextView levelText;
  
  public MapLevelViewHolder(MapLevelAdapter adapter, View view) {
    super(view);
    // displayMode is read only here, so a holder keeps its mode's views after the mode changes;
    // each mode needs its own ids in the layout.
    if (adapter.displayMode == 0) {
      levelLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.rllayout_map_levle_item);
      levelText = (TextView) view.findViewById(AppResources.ViewIds.tv_map_level_item);
    } else {
      levelLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.rllayout_vehi_icon_levle_item);
      levelText = (TextView) view.findViewById(AppResources.ViewIds.tv_vehi_icon_level_item);
    }
    // 0 is VISIBLE, so the row is shown regardless of the layout's default.
    levelLayout.setVisibility(0);
  }
}
