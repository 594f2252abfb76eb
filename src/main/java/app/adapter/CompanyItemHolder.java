package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ViewIds;

/**
 * Row holder for ComListAdapter. The icon and checkbox visibility are decided once, from the
 * adapter state at creation, so later changes reach only newly created holders.
 */
public final class CompanyItemHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final LinearLayout container;
    public final ImageView selectBox;

    public CompanyItemHolder(ComListAdapter host, View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(ViewIds.company_item_title);
        final ImageView icon = (ImageView) itemView.findViewById(ViewIds.company_item_image);
        container = itemView.findViewById(ViewIds.llayout_company_item);
        selectBox = (ImageView) itemView.findViewById(ViewIds.iv_com_list_select);

        // Any selection at all switches the icon.
        if (host.selectedCount > 0) {
            icon.setImageResource(DrawableIds.alarm_detail_driver);
        } else {
            icon.setImageResource(DrawableIds.icon_expand);
        }

        if (host.selectMode) {
            selectBox.setVisibility(View.VISIBLE);
        } else {
            selectBox.setVisibility(View.GONE);
        }
    }
}
