package app.adapter;

import android.view.View;

/**
 * 列表项点击事件监听接口
 */
public interface ItemClickListener {
    /**
     * 列表项点击回调
     *
     * @param position 被点击项的位置索引
     * @param view     被点击的视图组件
     */
    void onItemClick(int position, View view);
}
