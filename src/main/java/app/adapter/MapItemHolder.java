package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Holder for one entry of MapPrivilegeAdapter: the icon, the title and the clickable container.
 */
public final class MapItemHolder extends RecyclerView.ViewHolder {
    public  final ImageView image;
    public final TextView title;
    public  final LinearLayout container;



    public MapItemHolder(View itemView) {
        super(itemView);
        this.image = itemView.findViewById(ViewIds.iv_map_image);
        this.title = itemView.findViewById(ViewIds.tv_map_title);
        this.container=itemView.findViewById(ViewIds.layout_page_map_item);
    }
}
