package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.model.mapLevelLite;

import app.res.Color2;
import app.res.DrawableIds;
import app.res.Layout2;

/**
 * One selectable row per mapLevelLite. levels is the caller's list itself, so changes to it appear
 * after a notify call.
 */
public final class MapLevelAdapter extends RecyclerView.Adapter 
{

	// ---------- VIEW ----------
	public final Context context;

	// ---------- DATA ----------
	public final List levels;
	public OnItemClickListener listener;

	/**
	 * Mode 0 draws circle backgrounds. Any other value draws rectangular ones.
	 */
	public int displayMode=0;
	// ---------- CONSTRUCTOR ----------
	public MapLevelAdapter(Context aContext, ArrayList aLevels, int aVTab) 
	{
		context = aContext;
		levels = aLevels;
		displayMode=aVTab;
	}
	
	public int getItemCount() 
	{
		return levels.size();
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		
		View itemView = inflater.inflate(Layout2.map_level_item, parent, false);
		
		return new MapLevelViewHolder(MapLevelAdapter.this, itemView);
	}
	
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) 
	{
		MapLevelViewHolder vh = (MapLevelViewHolder) holder;
		
		if (levels.size() > 0) {
			// ---------- 地图级别名字 ----------
			String strLevelName = ((mapLevelLite) levels.get(position)).getName();

			vh.levelText.setText(strLevelName);

			// ---------- 选择 ----------
			if (((mapLevelLite) levels.get(position)).isSelect()) {
				// A selected level gets white text and the hover background. An unselected one
				// gets gray4 text and the normal background.
				vh.levelText.setTextColor(context.getColor(Color2.white));
				if( displayMode==0)
					vh.levelLayout.setBackground(context.getDrawable(DrawableIds.input_shade_map_level_circle_hover));
				else
					vh.levelLayout.setBackground(context.getDrawable(DrawableIds.input_shade_map_level_rec_hover));

			} else {
				vh.levelText.setTextColor(context.getColor(Color2.gray4));
				if( displayMode==0)
					vh.levelLayout.setBackground(context.getDrawable(DrawableIds.input_shade_map_level_circle_normal));
				else
					vh.levelLayout.setBackground(context.getDrawable(DrawableIds.input_shade_map_level_rec_normal));

			}

			// A fresh handler is created on each bind so it carries this row's current position.
			vh.levelLayout.setOnClickListener(new ItemClickHandler(position, 4, this));
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) 
	{
		this.listener = listener;
	}


}
