package androidx.appcompat.view.menu;

import android.widget.PopupWindow;

import java.util.List;

import app.res.Drawable2;

import net.renvonia.cmsv7.bean.CusMapInfoBean;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Mine.SettingActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

/**
 * Dismiss handler of several popups; kind selects the popup of target. Popups that are built only
 * while their field is null get the field cleared, so the next click builds them again.
 */
public final /* synthetic */ class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ PopupDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 1:
                ((TrackPlayFragment) this.target).popupWindow = null;
                return;
            case 2:
                // The saved-login list closed: its arrow points down again.
                ((LoginActivity) this.target).accountToggle.setImageResource(Drawable2.iv_down);
                return;
            case 3:
                ((SettingActivity) this.target).popupWindow = null;
                return;
            case 4:
                ((MonitorActivityBase) this.target).bulletinPopup = null;
                return;
            case 5: {
                // The custom layers picked in the popup are drawn, the others removed.
                MonitorActivityBaseWeb activity = (MonitorActivityBaseWeb) this.target;
                List items = activity.customMapAdapter.items;
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        CusMapInfoBean info = (CusMapInfoBean) items.get(i);
                        if (info.isSelect()) {
                            activity.mapWebView.loadUrl("javascript:insertMarker(" + info.getId() + ")");
                            activity.mapWebBridge.updateMarker2(info.getId(), info.getAreaType(), info.getName(),
                                    info.getJingdu(), info.getWeidu(), info.getGgType(), info.getColor(), 0,
                                    info.getRadius());
                            activity.mapWebView.loadUrl("javascript:selectMarker(" + info.getId() + ")");
                        } else {
                            activity.mapWebView.loadUrl("javascript:deleteMarker(" + info.getId() + ")");
                        }
                    }
                }
                return;
            }
            default:
                ((TrackPlayMPActivity) this.target).settingsPopup = null;
                return;
        }
    }
}
