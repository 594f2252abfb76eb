package app.listener;

import android.content.ContentValues;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.view.DeviceListActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;

// MonitorActivityBase的通用点击事件处理器（含公告通知弹窗），通过action字段区分
public final class BulletinClickListener implements View.OnClickListener {
    public final int action;
    public final MonitorActivityBase monitorActivity;

    public BulletinClickListener(MonitorActivityBase activity, int action) {
        this.action = action;
        this.monitorActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // 选择车辆/设备 → 打开设备列表 选择模式
                if (monitorActivity.mapLoaded) {
                    Intent intent = new Intent();
                    intent.putExtra("select", true);
                    intent.setClass(monitorActivity, DeviceListActivity.class);
                    monitorActivity.startActivityForResult(intent, 2);
                }
                break;
            case 1:
                // 上一条公告
                monitorActivity.unreadIndex--;
                // This wraps from the first item to the last. With 5 items, index 0 becomes -1 and
                // then 4. The list must not be empty.
                if (monitorActivity.unreadIndex < 0) {
                    monitorActivity.unreadIndex = monitorActivity.bulletinList.size() - 1;
                }
                SqlBulletinInfo prevBulletin = (SqlBulletinInfo) monitorActivity.bulletinList.get(monitorActivity.unreadIndex);
                monitorActivity.bulletinTitleText.setText(prevBulletin.getSqlTitle());
                monitorActivity.bulletinContentText.setText(Html.fromHtml(prevBulletin.getSqlContent()));
                break;
            case 2:
                // 下一条公告
                monitorActivity.unreadIndex++;
                // This wraps past the last item to 0. With 5 items, index 4 becomes 5 and then 0.
                // The == test assumes the index was already in range.
                if (monitorActivity.unreadIndex == monitorActivity.bulletinList.size()) {
                    monitorActivity.unreadIndex = 0;
                }
                SqlBulletinInfo nextBulletin = (SqlBulletinInfo) monitorActivity.bulletinList.get(monitorActivity.unreadIndex);
                monitorActivity.bulletinTitleText.setText(nextBulletin.getSqlTitle());
                monitorActivity.bulletinContentText.setText(Html.fromHtml(nextBulletin.getSqlContent()));
                break;
            case 3:
                // 标记已读并刷新到下一条未读
                SqlBulletinInfo currentBulletin = (SqlBulletinInfo) monitorActivity.bulletinList.get(monitorActivity.unreadIndex);
                // Only an unread item is written. Without a database, the flag still changes in
                // memory but is not stored.
                if (currentBulletin.getSqlIsRead().intValue() != 1) {
                    currentBulletin.setSqlIsRead(Integer.valueOf(1));
                    if (monitorActivity.database != null) {
                        ContentValues cv = new ContentValues();
                        cv.put("buIsRead", currentBulletin.getSqlIsRead());
                        monitorActivity.database.update("bulletin_info_log", cv, "buId=?",
                            new String[]{currentBulletin.getSqlId().toString()});
                    }
                }
                // The scan starts at index 0, not after the current item, so the first unread item
                // in list order is shown next.
                boolean allRead = true;
                SqlBulletinInfo foundUnread = null;
                int i = 0;
                while (true) {
                    if (i >= monitorActivity.bulletinList.size()) {
                        break;
                    }
                    SqlBulletinInfo bulletin = (SqlBulletinInfo) monitorActivity.bulletinList.get(i);
                    if (bulletin.getSqlIsRead().intValue() != 1) {
                        monitorActivity.unreadIndex = i;
                        foundUnread = bulletin;
                        allRead = false;
                        break;
                    }
                    i++;
                }
                // The popup closes once no unread item remains.
                if (allRead) {
                    monitorActivity.bulletinPopup.dismiss();
                    break;
                } else if (foundUnread != null) {
                    monitorActivity.bulletinTitleText.setText(foundUnread.getSqlTitle());
                    monitorActivity.bulletinContentText.setText(Html.fromHtml(foundUnread.getSqlContent()));
                    break;
                } else {
                    break;
                }
            case 4:
                // 全部标记已读
                for (int i2 = 0; i2 < monitorActivity.bulletinList.size(); i2++) {
                    SqlBulletinInfo bulletin = (SqlBulletinInfo) monitorActivity.bulletinList.get(i2);
                    bulletin.setSqlIsRead(Integer.valueOf(1));
                    if (monitorActivity.database != null) {
                        ContentValues cv = new ContentValues();
                        cv.put("buIsRead", bulletin.getSqlIsRead());
                        monitorActivity.database.update("bulletin_info_log", cv, "buId=?",
                            new String[]{bulletin.getSqlId().toString()});
                    }
                }
                monitorActivity.bulletinPopup.dismiss();
                break;
            case 5:
                // 切换适配器数据源并刷新
                monitorActivity.customMapAdapter.items = monitorActivity.app.threeDImage;
                monitorActivity.customMapAdapter.notifyDataSetChanged();
                break;
            case 6:
                // 切换适配器数据源并刷新
                monitorActivity.customMapAdapter.items = monitorActivity.app.trafficImage;
                monitorActivity.customMapAdapter.notifyDataSetChanged();
                break;
            case 7:
                // 切换适配器数据源并刷新
                monitorActivity.customMapAdapter.items = monitorActivity.app.locationLayout;
                monitorActivity.customMapAdapter.notifyDataSetChanged();
                break;
            case 8:
                // 关闭弹窗
                monitorActivity.cusMapPopup.dismiss();
                break;
            default:
                // 其他action → 委派给MonitorActivityBase.onViewClick
                monitorActivity.onViewClick(view);
                break;
        }
    }
}
