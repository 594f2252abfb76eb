package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Holder for a recycler footer row. Only the footer layout is cached.
 */
public final class FooterHolder extends RecyclerView.ViewHolder {
    public final LinearLayout footer;

    public FooterHolder(View itemView) {
        super(itemView);
        this.footer = itemView.findViewById(ViewIds.llayout_item_recycler_foot);
    }
}
