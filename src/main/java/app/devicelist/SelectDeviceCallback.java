package app.devicelist;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.view.MyWeb.SelectDeviceListActivity;

import app.adapter.ItemClickListener;
import app.adapter.DeviceItemClickListener;
import app.adapter.SortListAdapter;
import app.refresh.RefreshListener;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.tabres.TabViewIds;
import com.flyco.tablayout.listener.OnTabSelectListener;

/** Refresh, tab and sort-list callbacks of the device selection screen; {@code type} tells which popup list it serves. */
public final class SelectDeviceCallback implements RefreshListener, DeviceItemClickListener, OnTabSelectListener, ItemClickListener {

    /**
     * 3 serves the sort popup. Any other value, 4 as created here, serves the status-filter popup.
     */
    public final int type;

    public final SelectDeviceListActivity activity;

    public SelectDeviceCallback(SelectDeviceListActivity selectDeviceListActivity, int type) {
        this.activity = selectDeviceListActivity;
        this.type = type;
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; nothing is reloaded here.
        this.activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onTabReselect(int index) {
        // Only tab 3 has a filter popup; clicks on other tabs are ignored.
        if (index == 3) {
            SelectDeviceListActivity selectDeviceListActivity = this.activity;
            TextView tabTitleView = (TextView) selectDeviceListActivity.tabLayout.tabsContainer.getChildAt(3).findViewById(TabViewIds.tv_tab_title);
            // Built once. It needs at least four filterTitles, one for each filter index from 0 to
            // 3.
            if (selectDeviceListActivity.statusPopup == null) {
                View popupView = View.inflate(selectDeviceListActivity, LayoutIds.view_vel_state_type_pop, null);
                selectDeviceListActivity.sortListView = (ListView) popupView.findViewById(ViewIds.sort_list);
                PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, false);
                selectDeviceListActivity.statusPopup = popupWindow;
                popupWindow.setOutsideTouchable(true);
                selectDeviceListActivity.statusPopup.setFocusable(false);
                for (int i = 0; i < 4; i++) {
                    SortListBean sortListBean = new SortListBean();
                    sortListBean.setName(selectDeviceListActivity.filterTitles.get(i));
                    selectDeviceListActivity.sortItems.add(sortListBean);
                }
                SortListAdapter sortAdapter = new SortListAdapter(selectDeviceListActivity.activity, selectDeviceListActivity.sortItems, 1);
                selectDeviceListActivity.statusAdapter = sortAdapter;
                selectDeviceListActivity.sortListView.setAdapter(sortAdapter);
                selectDeviceListActivity.statusAdapter.setOnItemClickListener(new SelectDeviceCallback(selectDeviceListActivity, 4));
            }
            selectDeviceListActivity.statusAdapter.notifyDataSetChanged();
            // Offsets are in pixels: 1 to the right and 20 below tab 3's title.
            selectDeviceListActivity.statusPopup.showAsDropDown(tabTitleView, 1, 20);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        SelectDeviceListActivity selectDeviceListActivity = this.activity;
        switch (this.type) {
            case 3:
                // The position becomes the current tab's sort order. On tab 3 only filters 2
                // (parked) and 1 (idle) keep one, and other filters store nothing.
                int tab = selectDeviceListActivity.tabIndex;
                if (tab == 2) {
                    selectDeviceListActivity.movingSortOrder = position;
                } else if (tab == 1) {
                    selectDeviceListActivity.onlineSortOrder = position;
                } else if (tab == 3) {
                    int filter = selectDeviceListActivity.filterIndex;
                    if (filter == 2) {
                        selectDeviceListActivity.parkedSortOrder = position;
                    } else if (filter == 1) {
                        selectDeviceListActivity.idleSortOrder = position;
                    }
                }
                selectDeviceListActivity.sortAndShow(tab);
                if (selectDeviceListActivity.sortPopup.isShowing()) {
                    selectDeviceListActivity.sortPopup.dismiss();
                }
                return;
            default:
                // position indexes filterTitles, so it must be below its size. Tab 3's title then
                // shows the chosen filter.
                selectDeviceListActivity.filterIndex = position;
                selectDeviceListActivity.tabTitles.set(3, selectDeviceListActivity.filterTitles.get(position));
                selectDeviceListActivity.tabItems.get(3).setTitle(selectDeviceListActivity.tabTitles.get(3));
                int filter = selectDeviceListActivity.filterIndex;
                // Filters 0 and 3 have no sort order, so the icon is hidden. 4 is View.INVISIBLE
                // and 0 is View.VISIBLE.
                if (filter == 0 || filter == 3) {
                    selectDeviceListActivity.sortImage.setVisibility(4);
                } else {
                    selectDeviceListActivity.sortImage.setVisibility(0);
                }
                // Redraws the tabs so the new title appears.
                selectDeviceListActivity.tabLayout.updateTabs();
                selectDeviceListActivity.sortAndShow(selectDeviceListActivity.tabIndex);
                if (selectDeviceListActivity.statusPopup.isShowing()) {
                    selectDeviceListActivity.statusPopup.dismiss();
                }
                return;
        }
    }

    @Override
    public void onTabSelect(int position) {
        SelectDeviceListActivity selectDeviceListActivity = this.activity;
        selectDeviceListActivity.tabIndex = position;
        // Hidden on tab 0, and on tab 3 when filter 0 or 3 is chosen, matching the filter-popup
        // rule.
        if (position == 0) {
            selectDeviceListActivity.sortImage.setVisibility(4);
        } else if (position == 3) {
            int filter = selectDeviceListActivity.filterIndex;
            if (filter == 0 || filter == 3) {
                selectDeviceListActivity.sortImage.setVisibility(4);
            } else {
                selectDeviceListActivity.sortImage.setVisibility(0);
            }
        } else {
            selectDeviceListActivity.sortImage.setVisibility(0);
        }
        // Positions outside 0..3 only update tabIndex and the icon, and trigger no re-sort.
        if (position == 0) {
            selectDeviceListActivity.sortAndShow(0);
            return;
        }
        if (position == 1) {
            selectDeviceListActivity.sortAndShow(1);
            return;
        }
        if (position == 2) {
            selectDeviceListActivity.sortAndShow(2);
        } else if (position == 3) {
            selectDeviceListActivity.sortAndShow(3);
        }
    }
}
