package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 地图搜索列表适配器{@link LoginSearchAdapter}子项管理器
 */
public final class MapSearchHolder {
    /**
     * 持有车辆名称的TextView
     */
    public TextView velocityView;
    /**
     * 持有车辆图标的ImageView
     */
    public ImageView iconView;
}
