package app.devicelist.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.adapter.SortListAdapter;
import res.Layouts;
import app.res.StringResourceIds;
import app.res.ViewIds;

import com.iflytek.cloud.SpeechRecognizer;

import java.util.Locale;

import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.view.DeviceListActivity;
import net.renvonia.cmsv7.view.Monitor.DevCompanyListActivity;
import net.renvonia.cmsv7.view.Monitor.DevListParamActivity;

/**
 * Click listener of the device list screen.
 */
public final class DeviceListClickListener implements View.OnClickListener {

  /**
   * 0 closes the screen, 1 focuses the search field, and any other value dispatches on which
   * button was clicked.
   */
  public final int mode;
  public final DeviceListActivity activity;

  public DeviceListClickListener(final DeviceListActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    Intent intent;
    switch (mode) {
      case 0:
        activity.finish();
        activity.setResult(Activity.RESULT_CANCELED, null);
        break;
      case 1:
        activity.searchEdit.requestFocus();
        activity.searchEdit.setFocusable(true);
        activity.searchEdit.setFocusableInTouchMode(true);
        break;
      default:
        // Buttons are told apart by comparing with the activity's fields, so one instance serves
        // all of them.
        if (v.equals(activity.companyButton)) {
          intent = new Intent();
          intent.putExtra("select", true);
          intent.setClass(activity, DevCompanyListActivity.class);
          // Request codes are 2 for the company picker and 1 for the parameter screen.
          activity.startActivityForResult(intent, 2);
        } else if (v.equals(activity.paramButton)) {
          intent = new Intent();
          intent.setClass(activity, DevListParamActivity.class);
          activity.startActivityForResult(intent, 1);
        } else if (v.equals(activity.voiceButton)) {
          // While the speech SDK is not ready, this click only starts initialization; a later
          // click is needed to listen.
          if (!activity.app.speechInited) {
            activity.app.initThirdPartySdk(4);
          } else {
            // Each session starts from empty text and no stored segments, so onResult joins only
            // this session's results.
            activity.searchEdit.setText("");
            activity.recognizerResults.clear();
            // The recognizer, toast and parameters are set up once and reused. speechToast is
            // created only here, and the error path below relies on it.
            if (null == activity.speechRecognizer) {
              // 1.创建 SpeechRecognizer 对象
              activity.speechRecognizer = SpeechRecognizer.createRecognizer(activity, activity.initListener);
              activity.speechToast = Toast.makeText(activity.context, "", Toast.LENGTH_LONG);
              // 2.设置听写参数
              activity.speechRecognizer.setParameter("params", null);
              // 设置听写引擎
              activity.speechRecognizer.setParameter("engine_type", activity.engineType);
              // 设置返回结果格式
              activity.speechRecognizer.setParameter("result_type", activity.resultType);

              Locale locale = activity.getResources().getConfiguration().locale;
              // Only country CN selects Chinese; every other locale gets English.
              if (locale.getCountry().equals("CN")) {
                activity.speechRecognizer.setParameter("language", "zh_cn");
              } else {
                activity.speechRecognizer.setParameter("language", "en_us");
              }

              activity.speechRecognizer.setParameter("vad_bos", "4000");
              activity.speechRecognizer.setParameter("vad_eos", "1000");
              activity.speechRecognizer.setParameter("asr_ptt", "0");
            }
            int ret = activity.speechRecognizer.startListening(activity.recognizerListener);
            // A nonzero return is an error code, appended to the message.
            if (ret != 0) {
              String errorMessage = activity.getString(StringResourceIds.recognizer_dictation_error) + ret;
              activity.speechToast.setText(errorMessage);
              activity.speechToast.show();
            }
          }
        } else if (v.equals(activity.sortButton)) {
          // Built once, together with five lists of three rows each that are kept on the activity.
          if (null == activity.sortPopup) {
            View view = View.inflate(activity, Layouts.view_state_type_pop, null);
            activity.sortListView = (ListView) view.findViewById(ViewIds.sort_list);
            activity.sortPopup = new PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
            activity.sortPopup.setOutsideTouchable(true);
            activity.sortPopup.setFocusable(false);
            for (int i = 0; i < 3; i++) {
              SortListBean speedSortListBean = new SortListBean();
              SortListBean offlineSortListBean = new SortListBean();
              SortListBean validSortListBean = new SortListBean();
              SortListBean currentSpeedSortListBean = new SortListBean();
              SortListBean statusSortListBean = new SortListBean();

              String speedTxt = activity.context.getString(StringResourceIds.default_sort);
              String offlineSpeedTxt = activity.context.getString(StringResourceIds.default_sort);
              String validTxt = activity.context.getString(StringResourceIds.default_sort);
              String currentSpeedTxt = activity.context.getString(StringResourceIds.default_sort);
              String statusTxt = activity.context.getString(StringResourceIds.default_sort);
              // Row 0 is the default and starts selected. Rows 1 and 2 are stored as sort orders 1
              // and 2, and only 2 sorts ascending in DevSortComparator.
              if (i == 0) {
                speedSortListBean.setSelect(true);
                offlineSortListBean.setSelect(true);
                validSortListBean.setSelect(true);
                currentSpeedSortListBean.setSelect(true);
                statusSortListBean.setSelect(true);
              } else if (i == 1) {
                speedTxt = activity.context.getString(StringResourceIds.sort_speed_1);
                offlineSpeedTxt = activity.context.getString(StringResourceIds.sort_speed_1);
                validTxt = activity.context
                    .getString(StringResourceIds.adapter_status_parking)
                    + activity.context.getString(StringResourceIds.sort_time_1);
                currentSpeedTxt = activity.context
                    .getString(StringResourceIds.adapter_status_offline)
                    + activity.context.getString(StringResourceIds.sort_time_1);
                statusTxt = activity.context.getString(StringResourceIds.adapter_status_idle) + activity.context.getString(StringResourceIds.sort_time_1);
              } else if (i == 2) {
                speedTxt = activity.context.getString(StringResourceIds.sort_speed_2);
                offlineSpeedTxt = activity.context.getString(StringResourceIds.sort_speed_2);
                validTxt = activity.context.getString(StringResourceIds.adapter_status_parking)
                    + activity.context.getString(StringResourceIds.sort_time_2);
                currentSpeedTxt = activity.context.getString(StringResourceIds.adapter_status_offline)
                    + activity.context.getString(StringResourceIds.sort_time_2);
                statusTxt = activity.context.getString(StringResourceIds.adapter_status_idle)
                    + activity.context.getString(StringResourceIds.sort_time_2);
              }
              speedSortListBean.setName(speedTxt);
              offlineSortListBean.setName(offlineSpeedTxt);
              validSortListBean.setName(validTxt);
              currentSpeedSortListBean.setName(currentSpeedTxt);
              statusSortListBean.setName(statusTxt);
              activity.tab1SortItems.add(speedSortListBean);
              activity.tab2SortItems.add(offlineSortListBean);
              // Every list gets its rows in the same order, so a row position means the same order
              // value in each list.
              activity.parkingSortItems.add(validSortListBean);
              activity.offlineSortItems.add(currentSpeedSortListBean);
              activity.idleSortItems.add(statusSortListBean);
            }
            activity.sortAdapter = new SortListAdapter(activity.context, activity.tab1SortItems, 0);
            activity.sortListView.setAdapter(activity.sortAdapter);
            activity.sortAdapter.setOnItemClickListener(new DeviceListCallbacks(activity, 5));
          }
          if (!activity.sortPopup.isShowing()) {
            // Tab 0 has no sort popup, so a click there does nothing.
            if (activity.currentTab != 0) {
              if (activity.currentTab == 1) {
                activity.sortAdapter.items = activity.tab1SortItems;
              } else if (activity.currentTab == 2) {
                activity.sortAdapter.items = activity.tab2SortItems;
              } else if (activity.velStateIndex == 4) {
                activity.sortAdapter.items = activity.offlineSortItems;
              } else if (activity.velStateIndex == 1) {
                activity.sortAdapter.items = activity.idleSortItems;
              } else {
                activity.sortAdapter.items = activity.parkingSortItems;
              }
              activity.sortAdapter.notifyDataSetChanged();
              activity.sortPopup.showAsDropDown(activity.sortButton, 0, 0, Gravity.END | Gravity.TOP);
            }
          }
        }
        break;
    }
  }

}
