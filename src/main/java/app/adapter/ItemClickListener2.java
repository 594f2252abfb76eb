package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;

import app.devicelist.SelectDeviceCallback;
import app.chat.ChatAssistant;
import app.res.DrawableIds;
import app.util.TimeUtils;

import net.renvonia.cmsv7.bean.ComListBean;
import net.renvonia.cmsv7.bean.CusMapInfoBean;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.bean.WebViewVehiInfoBean;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.MyWeb.SelectDeviceListActivity;

/**
 * The kind value decides how self and holder are cast and what a click does. A kind that does not
 * match the objects passed in ends in a ClassCastException.
 */
public final class ItemClickListener2 implements View.OnClickListener {

    // 0 = company list, 1 = custom map list, 2 = device list, 3 = playback download
    public final int kind;
    public final Object self;
    public final int pos;
    /**
     * The meaning depends on kind: a row holder for 0 and 1, the vehicle id String for 2, and the
     * SearchFile for 3.
     */
    public final Object holder;


    public ItemClickListener2(RecyclerView.Adapter adapter, int position, Object holder, int kind) {
        this.kind = kind;
        this.self=adapter;
        this.pos=position;
        this.holder=holder;
    }

    /**
     * This is the download click. The kind is fixed at 3 and the file itself is kept as holder.
     */
    public ItemClickListener2(PlaybackListAdapter adapter, SearchFile searchFile, int position) {
        this.kind = 3;
        this.self=adapter;
        this.holder= searchFile;
        this.pos=position;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ComListAdapter adapter=(ComListAdapter) this.self;
                // The new state is the inverse of the stored flag. The checkbox image is changed
                // directly, so the row shows the toggle without a rebind.
                boolean isSelect= !adapter.dataList.get(pos).isSelect();
                if(isSelect){
                    ((CompanyItemHolder) holder).selectBox.setBackgroundResource(DrawableIds.check_box_press);
                }else{
                    ((CompanyItemHolder) holder).selectBox.setBackgroundResource(DrawableIds.check_box_normal);
                }
                adapter.dataList.get(pos).setSelect(isSelect);
                break;
            case 1:
                CusMapAdapter cusAdapter= (CusMapAdapter) this.self;
                boolean cusMapisSelect= !((CusMapInfoBean) cusAdapter.items.get(pos)).isSelect();
                if(cusMapisSelect){
                    ((CustomMapHolder) holder).checkView.setBackgroundResource(DrawableIds.check_box_press);
                }else{
                    ((CustomMapHolder) holder).checkView.setBackgroundResource(DrawableIds.check_box_normal);
                }
                ((CusMapInfoBean) cusAdapter.items.get(pos)).setSelect(cusMapisSelect);
                break;
            case 2:
                DeviceListAdapter dAdapter = (DeviceListAdapter) this.self;
                // The flag is toggled only in select mode, but the callback below runs in either
                // mode.
                if(dAdapter.selectMode) {
                    boolean vehiSelect = !((DevListBean) dAdapter.items.get(pos)).isSelect();
                    ((DevListBean) dAdapter.items.get(pos)).setSelect(vehiSelect);
                }
                DeviceItemClickListener itemClickListener = dAdapter.itemClickListener;
                if (null != itemClickListener) {
                    String vehiIdno = (String) this.holder;
                    // The listener must be a SelectDeviceCallback. Its activity's flags pick one
                    // of three outcomes.
                    SelectDeviceListActivity activity = ((SelectDeviceCallback) itemClickListener).activity;
                    // In multi-select the activity stays open and only redraws its list.
                    if (activity.showCheckBox) {
                        activity.deviceAdapter.notifyDataSetChanged();
                    } else if (activity.aiDevSelect) {
                        // pass the chosen vehicle to the overlay window that is still alive
                        ChatAssistant overlayManager = null;
                        // The overlay manager is reached through a Reference. A null reference or
                        // a cleared referent skips the name update, but the activity still
                        // finishes.
                        Reference ref = TimeUtils.overlayManagerRef;
                        if (ref != null) {
                            overlayManager = (ChatAssistant) ref.get();
                        }
                        if (overlayManager != null) {
                            ChatAssistant globalManager = overlayManager;
                            String logText = android.support.v4.media.StringConcat.concat("GlobalOverlayManager  ", vehiIdno);
                            ChatAssistant.logger.debug(logText);
                            globalManager.sendInput(globalManager.app.getVehicleByPlate(vehiIdno).getVehiName(false));
                        }
                        activity.finish();
                    } else {
                        VehicleInfo info = activity.app.getVehicleByPlate(vehiIdno);
                        WebViewVehiInfoBean bean = new WebViewVehiInfoBean();
                        bean.setId(info.getId());
                        bean.setValue(info.getVehiName(activity.app.openAbbr));
                        activity.globalList.add(bean);
                        // -1 is Activity.RESULT_OK. The result intent is null, and the choice
                        // travels in selectedVehicles.
                        activity.setResult(-1, null);
                        activity.finish();
                    }
                }
                break;
            case 3:
            // Any unknown kind is handled as a download click.
            default:
                PlaybackListAdapter pListAdapter= (PlaybackListAdapter) this.self;
                if (pListAdapter.listener!=null) {
                    DownLoadLite downLoadLite=new DownLoadLite();
                    SearchFile fileLite= (SearchFile) holder;
                    downLoadLite.setDate(fileLite.getFileDate());
                    downLoadLite.setTime(fileLite.getDownLoadFileTime());
                    // Max is the span in the file's time units, e.g. end 3600 minus begin 1200
                    // gives 2400.
                    downLoadLite.setMax(fileLite.getEndTime().intValue() - fileLite.getBeginTime().intValue());
                    downLoadLite.setFileType(fileLite.getFileType());
                    // Without a registered listener the click does nothing.
                    pListAdapter.listener.onDownloadAction(pos, 0, downLoadLite);
                }
                break;
        }
    }

}
