/*
 * Applies a choice from one of two settings dialogs: kind 0 sets how many video views are shown,
 * and any other kind sets how many devices the map shows. The chosen item's text is parsed as an
 * integer. Only if it differs from the current app value is it stored on the app object, saved to
 * preferences and shown in the settings row. The matching dialog is dismissed either way.
 */
package app.setting;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import net.renvonia.cmsv7.view.Mine.SettingActivity;

/**
 *   项目设置页面对话框项事件监听器。
 *
 */
public final class SettingDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    
    public final SettingActivity activity;
    
    public final String[] items;

    /**
     * 构造参数
     * @param base    上下文对象
     * @param items   保存选项的数组
     * @param kind    界面类型: 0--选择视频通道数 其他--选择地图显示设备个数
     */
    public SettingDialogClickListener(final SettingActivity base, final String[] items, final int kind) {
    	this.kind = kind;
    	this.activity = base;
    	this.items = items;
    }

    /**
     * 单击事件。
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    	// Item strings must be numeric, so "4" gives 4. A non-numeric item throws
    	// NumberFormatException before either dialog is dismissed.
    	int selectedIndex = Integer.parseInt(this.items[which]);
    	switch (kind) {
        case 0:// 选择视频通道显示数量
        	if (selectedIndex != activity.app.videoViewNum) {
				activity.app.videoViewNum = selectedIndex;
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putInt("video_view_num", activity.app.videoViewNum);
				editor.commit();
				activity.videoViewValue.setText(String.format("%d", activity.app.videoViewNum));
			}
        	activity.pushChannelDialog.dismiss();
        	break;
        default: // 选择地图显示设备的数量
        	if (selectedIndex != activity.app.mapDevCount) {
				activity.app.mapDevCount = selectedIndex;
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putInt("map_dev_count", activity.app.mapDevCount);
				editor.commit();
				activity.devValue.setText(String.format("%d", activity.app.mapDevCount));
			}
        	activity.videoModeDialog.dismiss();
			break;
		}
    }

}
