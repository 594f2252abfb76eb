/*
 * Reacts to a popup closing on the monitor fragment. Kind 0 clears the fragment's info popup
 * reference, so the back-key handler no longer sees a popup. Any other kind syncs the web map with
 * the custom points, areas and lines held in app state, by running JavaScript calls through the
 * map bridge's WebView. Selected entries are added and highlighted, and unselected ones are
 * removed.
 */
package app.monitor;

import android.widget.PopupWindow;

import java.util.List;

import net.renvonia.cmsv7.bean.CusMapInfoBean;
import app.webmap.VehicleMapBridge;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final MonitorFragment owner;

    public PopupDismissListener(MonitorFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        MonitorFragment fragment = owner;
        switch (kind) {
            case 0:
                fragment.infoPopup = null;
                break;
            default:
                fragment.hostActivity.getClass();

                List list;
                // Passes 0, 1 and 2 walk the custom points, areas and lines in turn; a null or
                // empty list, or a missing bridge, skips that pass.
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        list = fragment.appState.customPoints;
                    } else if (i == 1) {
                        list = fragment.appState.customAreas;
                    } else {
                        list = fragment.appState.customLines;
                    }
                    if (list != null && list.size() > 0 && fragment.mapWebBridge != null) {
                        for (int j = 0; j < list.size(); j++) {
                            CusMapInfoBean bean = (CusMapInfoBean) list.get(j);
                            // A selected entry is inserted, then redrawn with its coordinates,
                            // type, colour and radius, then selected, in that order; an unselected
                            // entry gets only a deleteMarker call.
                            if (bean.isSelect()) {
                                VehicleMapBridge bridge = fragment.mapWebBridge;
                                Integer id = bean.getId();
                                bridge.getClass();
                                String script = "javascript:insertMarker(" + id + ")";
                                // loadUrl with a javascript: URL runs the call inside the page
                                // currently loaded in the bridge's WebView.
                                bridge.webView.loadUrl(script);
                                String jingdu = bean.getJingdu();
                                String weidu = bean.getWeidu();
                                fragment.mapWebBridge.updateMarker2(
                                        bean.getId(), bean.getAreaType(), bean.getName(),
                                        jingdu, weidu, bean.getGgType(), bean.getColor(), 0, bean.getRadius()
                                );
                                bridge = fragment.mapWebBridge;
                                id = bean.getId();
                                bridge.getClass();
                                script = "javascript:selectMarker(" + id + ")";
                                bridge.webView.loadUrl(script);
                            } else {
                                VehicleMapBridge bridge = fragment.mapWebBridge;
                                Integer id = bean.getId();
                                bridge.getClass();
                                String script = "javascript:deleteMarker(" + id + ")";
                                bridge.webView.loadUrl(script);
                            }
                        }
                    }
                }
        }
    }
}
