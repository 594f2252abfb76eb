package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Load-more footer holder. It uses the same view id as FooterHolder, so both wrap the same footer
 * layout.
 */
public final class LoadMoreFooterHolder extends RecyclerView.ViewHolder {
    public final LinearLayout footer;

    public LoadMoreFooterHolder(View itemView) {
        super(itemView);
        this.footer = itemView.findViewById(ViewIds.llayout_item_recycler_foot);
    }
}
