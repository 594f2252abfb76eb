package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * 自定义地图列表子项
 */
public final class CustomMapHolder extends RecyclerView.ViewHolder {
    /**
     * 地图名字
     */
    public final TextView nameView;
    /**
     * 地图表面
     */
    public final TextView surfaceView;
    /**
     * 选择状态
     */
    public final ImageView checkView;

    /**
     * 构造
     */
    public CustomMapHolder(View view) {
        // The views are looked up once per holder, so binding only sets the map name, the surface
        // text and the check image.
        super(view);
        //名字
        nameView = view.findViewById(AppResources.ViewIds.tv_cus_map_name);
        //地图表面
        surfaceView = view.findViewById(AppResources.ViewIds.tv_cus_map_surface);
        //选中状态
        checkView = view.findViewById(AppResources.ViewIds.iv_cus_map_check);
    }
}
