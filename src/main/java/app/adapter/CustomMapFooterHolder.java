package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * 列表Footer的holder
 */
public final class CustomMapFooterHolder extends RecyclerView.ViewHolder {
    /**
     * 包含加载更多的布局
     */
    public final LinearLayout footLayout;

    /**
     * 构造
     */
    public CustomMapFooterHolder(View view) {
        super(view);
        // The layout is looked up once here, so binding only needs to toggle the footer.
        this.footLayout = view.findViewById(AppResources.ViewIds.llayout_item_recycler_foot);
    }
}
