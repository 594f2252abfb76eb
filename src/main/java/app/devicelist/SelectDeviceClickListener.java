package app.devicelist;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;


import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.bean.WebViewVehiInfoBean;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.DevCompanyListActivity;
import net.renvonia.cmsv7.view.MyWeb.SelectDeviceListActivity;

import app.adapter.DeviceListAdapter;
import app.adapter.SortListAdapter;
import app.res.LayoutIds;
import app.res.StringResourceIds;
import app.res.ViewIds;

/** Click handler of the device selection screen; {@code type} tells which control it serves. */
public final class SelectDeviceClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 cancels, 1 focuses the search box, 2 returns the selection
     * and 3 toggles all. Any other value acts on whichever view was clicked.
     */
    public final int type;

    public final SelectDeviceListActivity activity;

    public SelectDeviceClickListener(SelectDeviceListActivity selectDeviceListActivity, int type) {
        this.activity = selectDeviceListActivity;
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int i = 0;
        SelectDeviceListActivity selectDeviceListActivity = this.activity;

        switch (this.type) {
            case 3:
                // Toggle selection of every device in all lists
                selectDeviceListActivity.allChecked = !selectDeviceListActivity.allChecked;
                // One index bounded by allDevices walks every list. Another list is covered only
                // as far as it is no longer than allDevices.
                while (i < selectDeviceListActivity.allDevices.size()) {
                    selectDeviceListActivity.allDevices.get(i).setSelect(selectDeviceListActivity.allChecked);
                    if (i < selectDeviceListActivity.onlineDevices.size()) {
                        DevListBean bean = selectDeviceListActivity.onlineDevices.get(i);
                        // The paired list is read at the same index, so it must be at least as
                        // long as its partner. The same holds for the moving/travelling, parked
                        // and idle pairs below.
                        DevListBean pairedBean = selectDeviceListActivity.onlineDevicesAll.get(i);
                        bean.setSelect(selectDeviceListActivity.allChecked);
                        pairedBean.setSelect(selectDeviceListActivity.allChecked);
                    }
                    if (i < selectDeviceListActivity.movingDevices.size()) {
                        DevListBean bean = selectDeviceListActivity.movingDevices.get(i);
                        DevListBean pairedBean = selectDeviceListActivity.travellingDevices.get(i);
                        bean.setSelect(selectDeviceListActivity.allChecked);
                        pairedBean.setSelect(selectDeviceListActivity.allChecked);
                    }
                    if (i < selectDeviceListActivity.parkedDevices.size()) {
                        DevListBean bean = selectDeviceListActivity.parkedDevices.get(i);
                        DevListBean pairedBean = selectDeviceListActivity.parkedDevicesAll.get(i);
                        bean.setSelect(selectDeviceListActivity.allChecked);
                        pairedBean.setSelect(selectDeviceListActivity.allChecked);
                    }
                    if (i < selectDeviceListActivity.idleDevices.size()) {
                        DevListBean bean = selectDeviceListActivity.idleDevices.get(i);
                        DevListBean pairedBean = selectDeviceListActivity.idleDevicesAll.get(i);
                        bean.setSelect(selectDeviceListActivity.allChecked);
                        pairedBean.setSelect(selectDeviceListActivity.allChecked);
                    }
                    if (i < selectDeviceListActivity.alarmDevices.size()) {
                        selectDeviceListActivity.alarmDevices.get(i).setSelect(selectDeviceListActivity.allChecked);
                    }
                    if (i < selectDeviceListActivity.noPositionDevices.size()) {
                        selectDeviceListActivity.noPositionDevices.get(i).setSelect(selectDeviceListActivity.allChecked);
                    }
                    i++;
                }
                // The label is picked from the state after the toggle.
                if (selectDeviceListActivity.allChecked) {
                    selectDeviceListActivity.checkBoxText.setText(selectDeviceListActivity.getString(StringResourceIds.adapter_status_all_nor));
                } else {
                    selectDeviceListActivity.checkBoxText.setText(selectDeviceListActivity.getString(StringResourceIds.adapter_status_all));
                }
                // A null adapter only skips the redraw; the beans already hold the new flag.
                DeviceListAdapter adapter = selectDeviceListActivity.deviceAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                // Collect the selected devices and return them to the caller
                List list = selectDeviceListActivity.deviceAdapter.items;
                String devIdnos = "";
                String vehiIdnos = "";
                // With a null list both joined strings stay empty.
                if (list != null) {
                    while (i < list.size()) {
                        if (((DevListBean) list.get(i)).isSelect()) {
                            String velId = ((DevListBean) list.get(i)).getVelId();
                            VehicleInfo vehicleInfo = selectDeviceListActivity.app.getVehicleByPlate(velId);
                            // Ids are joined with commas in list order, e.g. selected ids A then B
                            // give "A,B". An empty result means nothing was selected.
                            devIdnos = devIdnos.isEmpty() ? vehicleInfo.getDevIdnos() : devIdnos + "," + vehicleInfo.getDevIdnos();
                            vehiIdnos = vehiIdnos.isEmpty() ? vehicleInfo.getVehiIDNO() : vehiIdnos + "," + vehicleInfo.getVehiIDNO();
                            // Display entries are added only when isJson is false, on top of
                            // whatever globalList already holds.
                            if (!selectDeviceListActivity.isJson) {
                                WebViewVehiInfoBean webViewVehiInfoBean = new WebViewVehiInfoBean();
                                webViewVehiInfoBean.setId(vehicleInfo.getId());
                                webViewVehiInfoBean.setValue(vehicleInfo.getVehiName(selectDeviceListActivity.app.openAbbr));
                                selectDeviceListActivity.globalList.add(webViewVehiInfoBean);
                            }
                        }
                        i++;
                    }
                }
                // Both joined strings are also kept on the application object, but the result
                // Intent carries only devIdnos.
                GViewerApp gViewerApp = selectDeviceListActivity.app;
                gViewerApp.selectedDevIdnos = devIdnos;
                gViewerApp.selectedVehiIdnos = vehiIdnos;
                Intent intent = new Intent();
                intent.putExtra("devIdnos", devIdnos);
                // -1 is Activity.RESULT_OK.
                selectDeviceListActivity.setResult(-1, intent);
                selectDeviceListActivity.finish();
                return;
            case 1:
                selectDeviceListActivity.searchEdit.requestFocus();
                selectDeviceListActivity.searchEdit.setFocusable(true);
                selectDeviceListActivity.searchEdit.setFocusableInTouchMode(true);
                return;
            case 0:
                selectDeviceListActivity.finish();
                // 0 is Activity.RESULT_CANCELED, and no data Intent is sent.
                selectDeviceListActivity.setResult(0, null);
                return;
            default:
                if (view.equals(selectDeviceListActivity.companyLayout)) {
                    // Opens the company list in selection mode for the current webId. Its answer
                    // comes back under request code 2.
                    Intent companyIntent = new Intent();
                    companyIntent.putExtra("select", true);
                    companyIntent.putExtra("webId", selectDeviceListActivity.webId);
                    companyIntent.setClass(selectDeviceListActivity, DevCompanyListActivity.class);
                    selectDeviceListActivity.startActivityForResult(companyIntent, 2);
                    return;
                }
                if (view.equals(selectDeviceListActivity.sortImage)) {
                    PopupWindow popupWindow = selectDeviceListActivity.sortPopup;
                    ArrayList pendingItems = selectDeviceListActivity.popupIcons;
                    ArrayList pendingFilters = selectDeviceListActivity.popupKeys;
                    ArrayList pendingTabs = selectDeviceListActivity.popupTitles;
                    // The popup and its three option lists are built only on the first click and
                    // reused afterwards, so entries are never added twice.
                    if (popupWindow == null) {
                        View popupView = View.inflate(selectDeviceListActivity, LayoutIds.view_state_type_pop, null);
                        selectDeviceListActivity.deviceListView = (ListView) popupView.findViewById(ViewIds.sort_list);
                        // -2 is WRAP_CONTENT for both width and height.
                        PopupWindow createdPopup = new PopupWindow(popupView, -2, -2, false);
                        selectDeviceListActivity.sortPopup = createdPopup;
                        createdPopup.setOutsideTouchable(true);
                        selectDeviceListActivity.sortPopup.setFocusable(false);
                        // Entries: default order, then two speed / parking-time orders
                        for (int sortIndex = 0; sortIndex < 3; sortIndex++) {
                            SortListBean tabBean = new SortListBean();
                            SortListBean itemBean = new SortListBean();
                            SortListBean filterBean = new SortListBean();
                            String tabName = selectDeviceListActivity.activity.getString(StringResourceIds.default_sort);
                            String itemName = selectDeviceListActivity.activity.getString(StringResourceIds.default_sort);
                            String filterName = selectDeviceListActivity.activity.getString(StringResourceIds.default_sort);
                            // Index 0 starts selected in all three lists, so default order is the
                            // initial choice.
                            if (sortIndex == 0) {
                                tabBean.setSelect(true);
                                itemBean.setSelect(true);
                                filterBean.setSelect(true);
                            } else if (sortIndex == 1) {
                                tabName = selectDeviceListActivity.activity.getString(StringResourceIds.sort_speed_1);
                                itemName = selectDeviceListActivity.activity.getString(StringResourceIds.sort_speed_1);
                                filterName = selectDeviceListActivity.activity.getString(StringResourceIds.adapter_status_parking) + selectDeviceListActivity.activity.getString(StringResourceIds.sort_time_1);
                            } else if (sortIndex == 2) {
                                tabName = selectDeviceListActivity.activity.getString(StringResourceIds.sort_speed_2);
                                itemName = selectDeviceListActivity.activity.getString(StringResourceIds.sort_speed_2);
                                filterName = selectDeviceListActivity.activity.getString(StringResourceIds.adapter_status_parking) + selectDeviceListActivity.activity.getString(StringResourceIds.sort_time_2);
                            }
                            tabBean.setName(tabName);
                            itemBean.setName(itemName);
                            filterBean.setName(filterName);
                            pendingTabs.add(tabBean);
                            pendingItems.add(itemBean);
                            pendingFilters.add(filterBean);
                        }
                        // The adapter starts on pendingTabs, and its items are swapped per tab
                        // before each show. Item clicks go to SelectDeviceCallback type 3, which
                        // stores the chosen position as a sort order.
                        SortListAdapter sortAdapter = new SortListAdapter(selectDeviceListActivity.activity, pendingTabs, 0);
                        selectDeviceListActivity.sortAdapter = sortAdapter;
                        selectDeviceListActivity.deviceListView.setAdapter(sortAdapter);
                        selectDeviceListActivity.sortAdapter.setOnItemClickListener(new SelectDeviceCallback(selectDeviceListActivity, 3));
                    }
                    // A click while the popup is showing does nothing, so it is never shown over
                    // itself.
                    if (selectDeviceListActivity.sortPopup.isShowing()) {
                        return;
                    }
                    int tab = selectDeviceListActivity.tabIndex;
                    // Tab 0 has no sort order, which is also why the sort icon is hidden there.
                    if (tab == 0) {
                        return;
                    }
                    // Tab 1 uses pendingTabs, tab 2 uses pendingItems, and every other tab uses
                    // pendingFilters.
                    if (tab == 1) {
                        selectDeviceListActivity.sortAdapter.items = pendingTabs;
                    } else if (tab == 2) {
                        selectDeviceListActivity.sortAdapter.items = pendingItems;
                    } else {
                        selectDeviceListActivity.sortAdapter.items = pendingFilters;
                    }
                    selectDeviceListActivity.sortAdapter.notifyDataSetChanged();
                    // 8388661 is Gravity.TOP | Gravity.END, so the popup lines up with the icon's
                    // end edge.
                    selectDeviceListActivity.sortPopup.showAsDropDown(selectDeviceListActivity.sortImage, 0, 0, 8388661);
                    return;
                }
                return;
        }
    }
}
