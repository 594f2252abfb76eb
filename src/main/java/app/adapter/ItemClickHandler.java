package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.alarm.AlarmDecoder;
import app.webmap.VehicleMapBridge;
import app.listener.PlaybackPickerCallback;
import app.listener.TrackPlayListener;
import app.devicelist.ComListListener;

import net.renvonia.cmsv7.bean.ComListBean;
import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.bean.WebViewVehiInfoBean;
import net.renvonia.cmsv7.model.TrackPlayParkInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.view.DeviceSearchActivity;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;
import net.renvonia.cmsv7.view.MyWeb.SelectComListActivity;

// 按 type 把列表项点击分发给对应的适配器
public final class ItemClickHandler implements View.OnClickListener {
   public final Object target;
   public final int position;
   public final int type;

   public ItemClickHandler(int position, int type, Object target) {
      this.type = type;
      this.target = target;
      this.position = position;
   }

   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         ComListAdapter comAdapter = (ComListAdapter)this.target;
         CompanyItemClickListener comListener = comAdapter.itemClickListener;
         if (comListener != null) {
            // The clicked item is added to the activity's sourceList as a WebViewVehiInfoBean. The
            // activity then finishes with -1, which is Activity.RESULT_OK, and no Intent.
            String name = comAdapter.dataList.get(this.position).getName();
            int id = comAdapter.dataList.get(this.position).getId();
            ComListListener callback = (ComListListener)comListener;
            int none = SelectComListActivity.NONE;
            SelectComListActivity comActivity = callback.activity;
            comActivity.getClass();
            WebViewVehiInfoBean bean = new WebViewVehiInfoBean();
            bean.setId(id);
            bean.setValue(name);
            comActivity.resultList.add(bean);
            comActivity.setResult(-1, null);
            comActivity.finish();
         }
         break;
      case 1:
         DeviceSearchListener searchListener = (DeviceSearchListener)((SearchPlaybackAdapter)this.target).host;
         if (searchListener != null) {
            ((DeviceSearchActivity)searchListener).selectSearchResult(this.position);
         }
         break;
      case 2:
         PlaybackItemListener itemListener = ((PlaybackDownloadAdapter)this.target).itemClickListener;
         if (itemListener != null) {
            itemListener.onDownloadAction(this.position, 0);
         }
         break;
      case 3:
         DownloadActionListener clickListener = ((PlaybackListAdapter)this.target).listener;
         if (clickListener != null) {
            clickListener.onDownloadAction(this.position, 1, null);
         }
         break;
      case 4:
         MapLevelAdapter levelAdapter = (MapLevelAdapter)this.target;
         levelAdapter.listener.onItemClick(levelAdapter.displayMode, this.position, view);
         break;
      case 5:
         SortListAdapter sortAdapter = (SortListAdapter)this.target;
         if (sortAdapter.listener != null) {
            // Mode 0 is single selection. Every item is cleared, then only the clicked one is
            // marked. For example, with three items, clicking item 1 leaves false, true, false.
            if (sortAdapter.mode == 0) {
               for(int i = 0; i < sortAdapter.items.size(); ++i) {
                  ((SortListBean)sortAdapter.items.get(i)).setSelect(false);
               }

               ((SortListBean)sortAdapter.items.get(this.position)).setSelect(true);
            }

            sortAdapter.listener.onItemClick(this.position, view);
         }
         break;
      case 6:
         IndexSelectListener selectListener = ((MapPrivilegeAdapter)this.target).listener;
         if (selectListener != null) {
            selectListener.onSelect(this.position);
         }
         break;
      default:
         ParkItemListener parkListener = ((ParkInfoAdapter)this.target).itemClickListener;
         if (parkListener != null) {
            TrackPlayMPActivity trackActivity = ((TrackPlayListener)parkListener).activity;
            // Acts only when park entries exist and parks are shown on the map. Otherwise the click
            // is ignored.
            if (trackActivity.parkInfoList.size() != 0) {
               ArrayList parkList = trackActivity.parkInfoList;
               if (parkList.size() > this.position && trackActivity.showPark) {
                  // The popup is closed and playback stopped before the status and marker move to
                  // the chosen stop's end state.
                  trackActivity.parkPopup.dismiss();
                  trackActivity.parkSelected = Boolean.TRUE;
                  trackActivity.stopTrackPlay();
                  TrackPlayParkInfo parkInfo = (TrackPlayParkInfo)parkList.get(this.position);
                  DeviceStatusInfo statusInfo = parkInfo.getEnd();
                  // The status text comes back as a pair: element 0 and element 1 are passed to
                  // showStatusInfo in that order.
                  String[] statusTexts = AlarmDecoder.buildStatusTexts(trackActivity.getApplication(), statusInfo, trackActivity.vehicle, false);
                  trackActivity.showStatusInfo(statusInfo, statusTexts[0], statusTexts[1], trackActivity.infoMode);
                  statusInfo.getStatus1().intValue();
                  String markParkIndex = parkInfo.getMarkParkIndex();
                  VehicleMapBridge mapBridge = trackActivity.mapBridge;
                  trackActivity.vehicle.isPerson();
                  // The single update for this stop's marker is applied before batchUpdateVehicle2
                  // is called.
                  mapBridge.updateVehicle2(markParkIndex, 4, statusInfo, true);
                  trackActivity.mapBridge.batchUpdateVehicle2();
               }
            }
         }
      }

   }
}
