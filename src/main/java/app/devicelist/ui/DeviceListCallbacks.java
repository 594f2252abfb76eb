package app.devicelist.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.adapter.DeviceItemClickListener;
import app.adapter.ItemClickListener;
import app.adapter.SortListAdapter;
import res.Layouts;
import app.res.StringResourceIds;
import app.res.ViewIds;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tablayout.TabIds;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.util.TimeUtils;

import java.util.HashMap;
import java.util.Iterator;

import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.view.DeviceListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ToastUtil;

/**
 * Callbacks of the device list: refresh, tabs, sort popups and speech recognition.
 */
public final class DeviceListCallbacks implements InitListener,
    RecognizerListener, SwipeRefreshLayout.OnRefreshListener, DeviceItemClickListener, OnTabSelectListener,
    ItemClickListener {

  /**
   * 5 handles the sort popup and any other value the vehicle state popup; the other callbacks
   * ignore it.
   */
  public final int mode;
  public final DeviceListActivity activity;

  public DeviceListCallbacks(final DeviceListActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onRefresh() {
    activity.swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public final void onTabReselect(final int position) {
    // Only tab 3 has a state popup; other positions do nothing.
    if (position == 3) {
      TextView mTab = (TextView) activity.tabLayout.tabsContainer.getChildAt(3)
          .findViewById(TabIds.tv_tab_title);
      // Built once, with rows created from velStateNames at that time.
      if (null == activity.velStatePopup) {
        View view = View.inflate(activity, Layouts.view_vel_state_type_pop, null);
        activity.velStateListView = (ListView) view.findViewById(ViewIds.sort_list);
        activity.velStatePopup = new PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false);
        activity.velStatePopup.setOutsideTouchable(true);
        activity.velStatePopup.setFocusable(false);
        for (int i = 0; i < activity.velStateNames.size(); i++) {
          SortListBean sortListBean = new SortListBean();
          sortListBean.setName(activity.velStateNames.get(i));
          activity.velStateItems.add(sortListBean);
        }
        activity.velStateAdapter = new SortListAdapter(activity.context, activity.velStateItems, 1);
        activity.velStateListView.setAdapter(activity.velStateAdapter);
        activity.velStateAdapter.setOnItemClickListener(new DeviceListCallbacks(activity, 6));
      }
      // Names are copied again on every show, so velStateNames must have at least as many entries
      // as velStateItems.
      for (int i = 0; i < activity.velStateItems.size(); i++) {
        ((SortListBean) activity.velStateItems.get(i)).setName(activity.velStateNames.get(i));
      }
      activity.velStateAdapter.notifyDataSetChanged();
      activity.velStatePopup.showAsDropDown(mTab, 1, 20);
    }
  }

  @Override
  public final void onItemClick(final int position, final View view) {
    switch (mode) {
      // The picked row becomes the sort order of the active tab. On tab 3 only states 2, 4 and 1
      // keep an order; other states ignore it.
      case 5:
        if (activity.currentTab == 2) {
          activity.tab2SortOrder = position;
        } else if (activity.currentTab == 1) {
          activity.tab1SortOrder = position;
        } else if (activity.currentTab == 3) {
          if (activity.velStateIndex == 2) {
            activity.parkingSortOrder = position;
          }
          if (activity.velStateIndex == 4) {
            activity.offlineSortOrder = position;
          } else if (activity.velStateIndex == 1) {
            activity.idleSortOrder = position;
          }
        }
        // The refresh runs whether or not the popup is still showing.
        activity.refreshDeviceList(activity.currentTab);
        if (activity.sortPopup.isShowing()) {
          activity.sortPopup.dismiss();
        }
        break;
      default:
        // The position indexes velStateNames and becomes the tab 3 title. States 0 and 3 have no
        // sort order, so the sort button is hidden for them.
        activity.velStateIndex = position;
        activity.tabTitles.set(3, activity.velStateNames.get(position));
        ((TabEntity) activity.tabEntities.get(3)).setTitle(activity.tabTitles.get(3));
        if (activity.velStateIndex == 0 || activity.velStateIndex == 3) {
          activity.sortButton.setVisibility(View.INVISIBLE);
        } else {
          activity.sortButton.setVisibility(View.VISIBLE);
        }
        // The title is set in both tabTitles and the tab entity before the tab strip redraws.
        activity.tabLayout.updateTabs();
        activity.refreshDeviceList(activity.currentTab);
        if (activity.velStatePopup.isShowing()) {
          activity.velStatePopup.dismiss();
        }
        break;
    }
  }

  @Override
  public final void onTabSelect(final int position) {
    // Positions outside 0 to 3 still become currentTab and show the sort button, but they trigger
    // no refresh.
    activity.currentTab = position;
    if (position != 0) {
      if (position == 3) {
        if (activity.velStateIndex == 0 || activity.velStateIndex == 3) {
          activity.sortButton.setVisibility(View.INVISIBLE);
        } else {
          activity.sortButton.setVisibility(View.VISIBLE);
        }
      } else {
        activity.sortButton.setVisibility(View.VISIBLE);
      }
    } else {
      activity.sortButton.setVisibility(View.INVISIBLE);
    }
    switch (position) {
      case 0:
        activity.refreshDeviceList(0);
        break;
      case 1:
        activity.refreshDeviceList(1);
        break;
      case 2:
        activity.refreshDeviceList(2);
        break;
      case 3:
        activity.refreshDeviceList(3);
        break;
    }
  }

  @Override
  public final void onBeginOfSpeech() {
    activity.speechToast.setText(activity.getString(StringResourceIds.recognizer_voice_start));
    activity.speechToast.show();
  }

  @Override
  public final void onEndOfSpeech() {
    activity.speechToast.setText(activity.getString(StringResourceIds.recognizer_voice_end));
    activity.speechToast.show();
    activity.speechRecognizer.stopListening();
  }

  @Override
  public final void onInit(final int code) {
    // Zero means success; any other code is shown to the user.
    if (code != 0) {
      ToastUtil.show(activity.context, "初始化失败，错误码:" + code);
    }
  }

  @Override
  public final void onError(final SpeechError error) {
    final String errorMessage = error.getPlainDescription(true);
    activity.speechToast.setText(errorMessage);
    activity.speechToast.show();
  }

  @Override
  public final void onEvent(final int eventType, final int arg1, final int arg2, final Bundle obj) {
  }

  @Override
  public final void onResult(final RecognizerResult results, final boolean isLast) {
    // A resultType other than json or plain leaves the search text unchanged.
    if (activity.resultType.equals("json")) {
      String text = TimeUtils.parseRecognizerText(results.getResultString());
      String sn = null;

      try {
        JSONObject resultJson = new JSONObject(results.getResultString());
        // sn stays null if the result is not valid JSON, and is empty when the key is missing; the
        // text is then stored under that key.
        sn = resultJson.optString("sn");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      HashMap<String, String> recognizerResults = activity.recognizerResults;
      // Storing under the same sn replaces an earlier segment, so a repeated result does not
      // duplicate text. The field then shows all stored segments joined.
      recognizerResults.put(sn, text);
      StringBuffer resultBuffer = new StringBuffer();
      Iterator iter = recognizerResults.keySet().iterator();
      while (iter.hasNext()) {
        String key = (String) iter.next();
        resultBuffer.append(recognizerResults.get(key));
      }
      activity.searchEdit.setText(resultBuffer.toString());
      // Moves the cursor to the end so further typing appends.
      activity.searchEdit.setSelection(activity.searchEdit.length());
    } else if (activity.resultType.equals("plain")) {
      String text = results.getResultString();
      activity.searchEdit.setText(text);
      activity.searchEdit.setSelection(activity.searchEdit.length());
    }
    // Listening stops after every result, including ones where isLast is false.
    activity.speechRecognizer.stopListening();
  }

  @Override
  public final void onVolumeChanged(final int volume, final byte[] data) {
  }

}
