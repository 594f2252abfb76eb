package app.devicelist.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.adapter.ComListAdapter;
import app.adapter.DeviceTreeAdapter;
import app.adapter.LoginSearchAdapter;
import app.dialog.ItemClickListener;
import app.filter.CompanyFilter;
import app.monitor.MonitorFragment;
import app.res.Drawable2;
import app.res.Layout2;
import app.res.ViewIds;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.DeviceListActivity;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Monitor.DevCompanyListActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.MyWeb.CompanyListActivityWeb;
import net.renvonia.cmsv7.view.MyWeb.SelectComListActivity;
import net.renvonia.cmsv7.view.MyWeb.SelectDeviceListActivity;

/**
 * Forwards text changes to one of several screens. The mode picks the screen, and the target must
 * be of the matching type or the casts below throw ClassCastException: 0 DeviceListActivity, 1
 * MonitorFragment, 2 LoginActivity, 3 DevCompanyListActivity, 4 MonitorActivityBase, 5
 * CompanyListActivityWeb, 6 SelectComListActivity, any other SelectDeviceListActivity.
 */
public final class SearchTextWatcher implements TextWatcher {
    public int mode;
    public final Object target;

    public SearchTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 1 is the MonitorFragment search box.
     */
    public SearchTextWatcher(MonitorFragment monitor) {
        this(monitor, 1);
    }




    /**
     * Clears the result lists that afterTextChanged refills. Android calls beforeTextChanged
     * before afterTextChanged for each edit, so every search starts from an empty list instead of
     * adding to the last one.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                ((DeviceListActivity) target).filteredDevices.clear();
                return;
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            // The clear is skipped until the team data is loaded, matching the same check in
            // afterTextChanged.
            case 5:
                CompanyListActivityWeb mSelf = (CompanyListActivityWeb) target;
                if (!mSelf.isLoaded) {
                    return;
                }
                mSelf.searchTeams.clear();
                return;
            case 6:
                return;
            default:
                ((SelectDeviceListActivity) target).pendingList.clear();
        }
    }

    /**
     * Modes 3 and 6 filter here rather than in afterTextChanged, which returns at once for them.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Object target = this.target;
        switch (this.mode) {
            case 3:
                DevCompanyListActivity devCompanyListActivity = (DevCompanyListActivity) target;
                String filter = s.toString();
                Map<String, VehicleInfo> map = devCompanyListActivity.app.vehicleMap;
                Iterator<String> it = map.keySet().iterator();
                ArrayList<ListNode> nodes = new ArrayList<>();
                while (it.hasNext()) {
                    VehicleInfo vehicleInfo = map.get(it.next());
                    boolean matched;
                    // An empty filter matches every vehicle, so clearing the box shows the full
                    // list again.
                    if (filter.isEmpty() || vehicleInfo.matchKey(filter, devCompanyListActivity.app.openAbbr)) {
                        matched = true;
                    } else {
                        matched = false;
                    }
                    if (matched) {
                        // The row label is the display name followed by the device numbers in
                        // brackets, e.g. "name(devIdnos) ".
                        StringBuilder sb = new StringBuilder(vehicleInfo.getVehiName(devCompanyListActivity.app.openAbbr));
                        sb.append("(");
                        sb.append(vehicleInfo.getDevIdnos());
                        sb.append(") ");
                        nodes.add(new ListNode(null, sb.toString(), vehicleInfo.getVehiIDNO(), true, 0, 0, 0, vehicleInfo.isSelect(), 0, 0));
                    }
                }
                DeviceTreeAdapter deviceTreeAdapter = devCompanyListActivity.adapter;
                // The new list replaces the adapter's visible nodes outright, with no merge with
                // earlier results.
                deviceTreeAdapter.visibleNodes = nodes;
                deviceTreeAdapter.notifyDataSetChanged();
                return;
            case 6:
                ComListAdapter comListAdapter = ((SelectComListActivity) target).companyAdapter;
                new CompanyFilter(comListAdapter).filter(s.toString());
                return;
            default:
        }
    }

    /**
     * Rebuilds results from the cleared lists once the edit is complete.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                DeviceListActivity deviceListActivity = (DeviceListActivity) target;
                // The searching flag stays true while the box has text and is reset only when it
                // becomes empty.
                deviceListActivity.searching = true;
                String deviceFilter = s.toString();
                int i = 0;
                while (true) {
                    // On empty text the loop stops at once, so filteredDevices stays as
                    // beforeTextChanged left it, empty.
                    if (i < deviceListActivity.devices.size() && !deviceFilter.isEmpty()) {
                        VehicleInfo vehicleInfo = deviceListActivity.devices.get(i);
                        boolean matched = vehicleInfo.matchKey(deviceFilter, deviceListActivity.app.openAbbr);
                        if (matched && !deviceFilter.isEmpty()) {
                            deviceListActivity.filteredDevices.add(vehicleInfo);
                        }
                        i++;
                    } else {
                        if (deviceFilter.isEmpty()) {
                            deviceListActivity.refreshDeviceList(deviceListActivity.devices, "", false);
                            deviceListActivity.searching = false;
                            return;
                        }
                        deviceListActivity.refreshDeviceList(deviceListActivity.filteredDevices, "", false);
                        return;
                    }
                }
            case 1:
                MonitorFragment monitorFragment = (MonitorFragment) target;
                String vehicleFilter = s.toString();
                // Only non-empty text filters and opens the popup. Empty text only dismisses it
                // further down.
                if (vehicleFilter.length() > 0) {
                    monitorFragment.trackedDevices.clear();
                    for (int i2 = 0; i2 < monitorFragment.vehicleList.size(); i2++) {
                        VehicleInfo vehicleInfo2 = monitorFragment.vehicleList.get(i2);
                        if (vehicleInfo2.matchKey(vehicleFilter, monitorFragment.appState.openAbbr)) {
                            monitorFragment.trackedDevices.add(vehicleInfo2);
                        }
                    }
                    // The popup is built once and reused. It matches the search box width and
                    // wraps its content (-2). Being non-focusable, it lets the search box keep
                    // input focus while the user types.
                    if (monitorFragment.popupWindow == null) {
                        View contentView = View.inflate(monitorFragment.getActivity(), Layout2.map_text_search_item_list, null);
                        monitorFragment.listView = contentView.findViewById(ViewIds.item_list);
                        PopupWindow popupWindow = new PopupWindow(contentView, monitorFragment.searchEdit.getWidth(), -2, false);
                        monitorFragment.popupWindow = popupWindow;
                        popupWindow.setOutsideTouchable(false);
                        monitorFragment.popupWindow.setFocusable(false);
                        monitorFragment.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    // The adapter is created once and holds the trackedDevices list itself.
                    // Clearing and refilling that same list, then calling notifyDataSetChanged,
                    // updates the popup.
                    if (monitorFragment.deviceListAdapter == null) {
                        monitorFragment.deviceListAdapter = new LoginSearchAdapter(monitorFragment.hostActivity, monitorFragment.appState);
                        monitorFragment.deviceListAdapter.items = monitorFragment.trackedDevices;
                        monitorFragment.listView.setAdapter(monitorFragment.deviceListAdapter);
                    }
                    // The popup is shown before it is resized. With no matches it is dismissed
                    // again right away.
                    monitorFragment.popupWindow.showAsDropDown(monitorFragment.searchEdit, 0, 0);
                    // More than 9 matches caps the height at half the screen minus 150 px, e.g.
                    // 1920 gives 810. For 1 to 9 matches the popup wraps its content.
                    if (monitorFragment.trackedDevices.size() > 9) {
                        monitorFragment.popupWindow.update(monitorFragment.searchEdit.getWidth(), (monitorFragment.screenHeight / 2) - 150);
                    } else if (monitorFragment.trackedDevices.size() > 0) {
                        monitorFragment.popupWindow.update(monitorFragment.searchEdit.getWidth(), -2);
                    } else {
                        monitorFragment.popupWindow.dismiss();
                    }
                    monitorFragment.deviceListAdapter.notifyDataSetChanged();
                    monitorFragment.listView.setOnItemClickListener(new ItemClickListener(monitorFragment, 3));
                }
                if (vehicleFilter.isEmpty() && monitorFragment.popupWindow != null && monitorFragment.popupWindow.isShowing()) {
                    monitorFragment.popupWindow.dismiss();
                    return;
                }
                return;
            case 2:
                // The logo lookup runs only after the privacy terms are accepted. The file name is
                // built from the server text and the typed text.
                LoginActivity loginActivity = (LoginActivity) target;
                if (loginActivity.privacyAccepted) {
                    String account = s.toString();
                    String serverAddress = loginActivity.serverEdit.getText().toString();
                    String picturesPath = loginActivity.app.getPicturesPath();
                    Bitmap bitmap = TimeUtils.decodeBitmap(picturesPath + GViewerApp.buildLogoName(serverAddress, account));
                    if (bitmap != null) {
                        ViewGroup.LayoutParams layoutParams = loginActivity.logoImage.getLayoutParams();
                        int height = layoutParams.height;
                        // Only a landscape bitmap widens the view. The height from the layout is
                        // kept, and the width is that height times the width/height ratio.
                        if (bitmap.getHeight() < bitmap.getWidth()) {
                            layoutParams.width = (int) (height * ((float) bitmap.getWidth() / bitmap.getHeight()));
                        }
                        loginActivity.logoImage.setLayoutParams(layoutParams);
                        loginActivity.logoImage.setImageBitmap(bitmap);
                        return;
                    }
                    // When no stored logo loads, the bundled logo144 is shown.
                    loginActivity.logoImage.setImageBitmap(BitmapFactory.decodeResource(loginActivity.getResources(), Drawable2.logo144));
                    return;
                }
                return;
            case 3:
                return;
            case 4:
                MonitorActivityBase monitorActivityBase = (MonitorActivityBase) target;
                String activityFilter = s.toString();
                // Same popup flow as mode 1, but it uses tempList, menuPopup and click listener
                // mode 7.
                if (activityFilter.length() > 0) {
                    monitorActivityBase.tempList.clear();
                    for (int i3 = 0; i3 < monitorActivityBase.vehicleList.size(); i3++) {
                        VehicleInfo vehicleInfo3 = monitorActivityBase.vehicleList.get(i3);
                        if (vehicleInfo3.matchKey(activityFilter, monitorActivityBase.app.openAbbr)) {
                            monitorActivityBase.tempList.add(vehicleInfo3);
                        }
                    }
                    if (monitorActivityBase.menuPopup == null) {
                        View inflate = View.inflate(monitorActivityBase, Layout2.map_text_search_item_list, null);
                        monitorActivityBase.listView = inflate.findViewById(ViewIds.item_list);
                        PopupWindow popupWindow2 = new PopupWindow(inflate, monitorActivityBase.searchEdit.getWidth(), -2, false);
                        monitorActivityBase.menuPopup = popupWindow2;
                        popupWindow2.setOutsideTouchable(false);
                        monitorActivityBase.menuPopup.setFocusable(false);
                        monitorActivityBase.menuPopup.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    if (monitorActivityBase.searchAdapter == null) {
                        monitorActivityBase.searchAdapter = new LoginSearchAdapter(monitorActivityBase, monitorActivityBase.app);
                        monitorActivityBase.searchAdapter.items = monitorActivityBase.tempList;
                        monitorActivityBase.listView.setAdapter(monitorActivityBase.searchAdapter);
                    }
                    monitorActivityBase.menuPopup.showAsDropDown(monitorActivityBase.searchEdit, 0, 0);
                    if (monitorActivityBase.tempList.size() > 9) {
                        monitorActivityBase.menuPopup.update(monitorActivityBase.searchEdit.getWidth(), (monitorActivityBase.screenHeight / 2) - 150);
                    } else if (monitorActivityBase.tempList.size() > 0) {
                        monitorActivityBase.menuPopup.update(monitorActivityBase.searchEdit.getWidth(), -2);
                    } else {
                        monitorActivityBase.menuPopup.dismiss();
                    }
                    monitorActivityBase.searchAdapter.notifyDataSetChanged();
                    monitorActivityBase.listView.setOnItemClickListener(new ItemClickListener(monitorActivityBase, 7));
                }
                if (activityFilter.isEmpty() && monitorActivityBase.menuPopup != null && monitorActivityBase.menuPopup.isShowing()) {
                    monitorActivityBase.menuPopup.dismiss();
                    return;
                }
                return;
            case 5:
                String filter = s.toString();
                CompanyListActivityWeb companyListActivityWeb = (CompanyListActivityWeb) target;
                // Nothing happens until the team data is loaded. allTeams was cleared in
                // beforeTextChanged and collects the teams that match.
                if (companyListActivityWeb.isLoaded) {
                    for (int i4 = 0; i4 < companyListActivityWeb.pathTeams.size() && !filter.isEmpty(); i4++) {
                        VehicleTeam vehicleTeam = (VehicleTeam) companyListActivityWeb.pathTeams.get(i4);
                        boolean matched2 = vehicleTeam.matchKey(filter);
                        if (matched2 && !filter.isEmpty()) {
                            companyListActivityWeb.searchTeams.add(vehicleTeam);
                        }
                    }
                    // The tree adapter is emptied and its root dropped before the rebuild, so no
                    // nodes from the earlier tree remain.
                    companyListActivityWeb.teamAdapter.allNodes.clear();
                    companyListActivityWeb.teamAdapter.visibleNodes.clear();
                    companyListActivityWeb.teamAdapter.root = null;
                    companyListActivityWeb.teamAdapter.notifyDataSetChanged();
                    // Empty text rebuilds the tree from all selectedTeams with flag false.
                    // Otherwise only the matches are used, with flag true.
                    if (filter.isEmpty()) {
                        CompanyListActivityWeb.showTeamChain(companyListActivityWeb, companyListActivityWeb.pathTeams, false);
                        return;
                    } else {
                        CompanyListActivityWeb.showTeamChain(companyListActivityWeb, companyListActivityWeb.searchTeams, true);
                        return;
                    }
                }
                return;
            case 6:
                return;
            default:
                // Same flow as mode 0: matches go into pendingList, which beforeTextChanged
                // cleared, and empty text shows the full device list.
                String selectFilter = s.toString();
                for (int i5 = 0; i5 < ((SelectDeviceListActivity) target).devices.size() && !selectFilter.isEmpty(); i5++) {
                    VehicleInfo vehicleInfo4 = ((SelectDeviceListActivity) target).devices.get(i5);
                    boolean matchKey = vehicleInfo4.matchKey(selectFilter, ((SelectDeviceListActivity) target).app.openAbbr);
                    if (matchKey && !selectFilter.isEmpty()) {
                        ((SelectDeviceListActivity) target).pendingList.add(vehicleInfo4);
                    }
                }
                if (selectFilter.isEmpty()) {
                    ((SelectDeviceListActivity) target).refreshDeviceList(((SelectDeviceListActivity) target).devices, "", false);
                    return;
                } else {
                    ((SelectDeviceListActivity) target).refreshDeviceList(((SelectDeviceListActivity) target).pendingList, "", false);
                    return;
                }
        }
    }
}
