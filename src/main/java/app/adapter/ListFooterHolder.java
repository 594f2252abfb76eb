package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * 列表Footer的holder
 */
public final class ListFooterHolder extends RecyclerView.ViewHolder {
    /**
     * 包含加载更多的布局
     */
    public final LinearLayout footLayout;

    /**
     * 构造
     */
    public ListFooterHolder(View view) {
        // The footer layout is looked up once, so binding only has to change its visibility.
        super(view);
        //加载更多
        footLayout = view.findViewById(AppResources.ViewIds.llayout_item_recycler_foot);
    }
}
