package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * Holds a list footer row; only the footer layout is looked up.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout footerLayout;

    public FooterViewHolder(View view) {
        super(view);
        this.footerLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.llayout_item_recycler_foot);
    }
}
