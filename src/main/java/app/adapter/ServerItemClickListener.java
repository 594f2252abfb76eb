package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.Level;

import app.callback.TaggedDispatcher;
import app.fragment.ServerFragment;
import app.res.AppResources;

import net.renvonia.cmsv7.model.UserReportLite;
import net.renvonia.cmsv7.model.UserReportLiteInfo;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;

/**
 * One click handler for several adapters; kind decides how the stored adapter is cast, so it must
 * match the adapter passed in.
 */
public final class ServerItemClickListener implements View.OnClickListener {
  public final int kind;
  public final RecyclerView.Adapter adapter;
  public final int position;
  public final int extra;

  public ServerItemClickListener(RecyclerView.Adapter adapter, int position, int extra, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.position = position;
    this.extra = extra;
  }

  @Override
  public final void onClick(View view) {
    UserReportLiteInfo info;
    Intent intent;
    int position = this.position;
    int extra = this.extra;
    RecyclerView.Adapter adapter = this.adapter;
    switch (kind) {
      // Kinds 0 to 2 forward position and extra to the alarm adapter's callback, and do nothing
      // when none is set.
      case 0:
        ItemClickCallback callback = ((AlarmEventAdapter)adapter).itemClickListener;
        if(callback != null) ((TaggedDispatcher)callback).onAlarmItemClick(position, extra, view);
        break;
      case 1:
        ItemClickCallback callbackEx = ((AlarmEventAdapter)adapter).itemClickListener;
        if(callbackEx != null) ((TaggedDispatcher)callbackEx).onAlarmItemClick(position, extra, view);
        break;
      case 2:
        ItemClickCallback callbackEx2 = ((AlarmEventAdapter)adapter).itemClickListener;
        if(callbackEx2 != null) ((TaggedDispatcher)callbackEx2).onAlarmItemClick(position, extra, view);
        break;
      default:
        // Every other kind belongs to the report adapter; its callback must be a TaggedDispatcher
        // whose target is a ServerFragment.
        OnReportItemClickListener cb = ((ReportTypeAdapter)adapter).itemClickListener;
        // Clicks on any other view of the row do nothing.
        if (view.getId() == AppResources.ViewIds.llayout_server_item) {
            ServerFragment fg = ((ServerFragment)((TaggedDispatcher)cb).target);
            // In edit mode the report is toggled in the collection, otherwise it is opened in a web view
            if (fg.reportEditing) {
                info = (UserReportLiteInfo) fg.app.reportInfoMap.get(position);
                if (((ReportTypeAdapter)adapter).deleteMode) {
                    // Here extra selects the collection entry, while position is the report id (the key of reportInfoMap).
                    fg.collectList.remove(extra);
                    info.setmAddCol(false);
                } else {
                    // A report already collected is not added twice.
                    if (info.ismAddCol()) {
                        return;
                    }
                    UserReportLite userReportLite = new UserReportLite();
                    // The stored id is the report id that keys reportInfoMap.
                    userReportLite.setId(position);
                    userReportLite.setName(info.getInfoName());
                    fg.collectList.add(userReportLite);
                    info.setmAddCol(true);
                }
                // Every report list is refreshed because each shows the collected mark;
                // collectChanged records that the collection differs.
                fg.collectAdapter.notifyDataSetChanged();
                fg.alarmHandleAdapter.notifyDataSetChanged();
                fg.commonAdapter.notifyDataSetChanged();
                fg.analyseAdapter.notifyDataSetChanged();
                fg.manageAdapter.notifyDataSetChanged();
                fg.reportsChanged = true;
            } else {
                info = (UserReportLiteInfo) fg.app.reportInfoMap.get(position);
                // Every report URL is built ending in its session parameter ("&jsessionId="); the
                // current session id is appended when the report opens.
                String infoUrl = info.getInfoUrl() + fg.app.jsessionId;
                String infoName = info.getInfoName();
                int id = info.getId();
                int nType = info.getnType();
                fg.app.ready = false;
                intent = new Intent();
                intent.putExtra("title", infoName);
                intent.putExtra("url", infoUrl);
                intent.putExtra("hideTitle", true);
                intent.putExtra("isPopupKeyBack", false);
                intent.putExtra("webId", id);
                intent.putExtra("webType", nType);
                intent.setClass(fg.activity, WebViewActivityEx.class);
                // Request code 1 identifies this launch when the result comes back.
                fg.activity.startActivityForResult(intent, 1);
                fg.app.cachedToken = "";
                fg.app.cachedSign = "";
                ServerFragment.LOG.log(Level.INFO, "ServerFg RVServerAdapter:" + info.getInfoUrl());
            }
        }
        return;
    }
  }
}
