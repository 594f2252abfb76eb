package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * 报警列表{@link AlarmAdapter}子项
 */
public final class AlarmSafeHolder extends RecyclerView.ViewHolder {
    /**
     * 车牌号
     */
    public final TextView plateView;
    /**
     * 司机
     */
    public final TextView driverView;
    /**
     * 报警类型
     */
    public final TextView contentView;
    /**
     * 报警时间
     */
    public final TextView timeView;
    /**
     * 风险确定
     */
    public final TextView riskView;
    /**
     * 布局
     */
    public final LinearLayout layout;
    /**
     * 删除按钮
     */
    public final Button deleteButton;
    /**
     * 分享按钮对应布局
     */
    public final RelativeLayout shareLayout;

    /**
     * 构造
     */
    public AlarmSafeHolder(AlarmAdapter adapter, View view) {
        // Views are looked up once per holder, so the bind step in AlarmAdapter only sets text,
        // colours and listeners. The adapter's app field is read here, so it must be set before
        // any holder is created.
        super(view);
        //车牌号
        plateView = view.findViewById(AppResources.ViewIds.tv_alarm_safe_number_plate);
        //司机
        driverView = view.findViewById(AppResources.ViewIds.tv_alarm_safe_driver);
        //报警类型
        contentView = view.findViewById(AppResources.ViewIds.tv_alarm_safe_content);
        //时间
        timeView = view.findViewById(AppResources.ViewIds.tv_alarm_safe_time);
        //风险等级
        riskView = view.findViewById(AppResources.ViewIds.tv_alarm_safe_risk);
        //分享对应ImageView
        ImageView shareView = view.findViewById(AppResources.ViewIds.iv_alarm_safe_detail_share);
        //报警Item
        layout = view.findViewById(AppResources.ViewIds.layout_alarm_safe);
        //标记
        Button markButton = view.findViewById(AppResources.ViewIds.alarm_safe_mark);
        //删除
        deleteButton = view.findViewById(AppResources.ViewIds.alarm_safe_delete);
        //分享对应布局
        shareLayout = view.findViewById(AppResources.ViewIds.rl_layout_alarm_safe_share);
        // The risk label is forced visible only in three-level mode. In two-level mode it keeps
        // the visibility given by the layout.
        if (!adapter.app.twoLevelRisk)
            riskView.setVisibility(View.VISIBLE);
    }
}
