package app.devicelist;

import android.view.View;

import app.res.StringResourceIds;
import net.renvonia.cmsv7.bean.ComListBean;
import net.renvonia.cmsv7.bean.WebViewVehiInfoBean;
import net.renvonia.cmsv7.view.MyWeb.SelectComListActivity;

/**
 * Click listener of the team/driver picker: 0 cancels, 1 focuses the search box, 2 returns the
 * checked rows and 3 checks or unchecks every row.
 */
public final class ComClickListener implements View.OnClickListener {

    public final int type;
    public final SelectComListActivity activity;

    public ComClickListener(SelectComListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SelectComListActivity a = this.activity;
        switch (this.type) {
            case 0:
                a.finish();
                // 0 is Activity.RESULT_CANCELED.
                a.setResult(0, null);
                return;
            case 1:
                a.edtVehiSearch.requestFocus();
                a.edtVehiSearch.setFocusable(true);
                a.edtVehiSearch.setFocusableInTouchMode(true);
                return;
            case 2:
                // Every checked row of the full list goes back, also rows hidden by the search.
                for (int i = 0; i < a.comList.size(); i++) {
                    ComListBean bean = (ComListBean) a.comList.get(i);
                    if (bean.isSelect()) {
                        WebViewVehiInfoBean result = new WebViewVehiInfoBean();
                        result.setId(bean.getId());
                        result.setValue(bean.getName());
                        a.resultList.add(result);
                    }
                }
                // -1 is Activity.RESULT_OK; the choice travels in app.resultList.
                a.setResult(-1, null);
                a.finish();
                return;
            default:
                a.isCheckAll = !a.isCheckAll;
                for (int i = 0; i < a.comList.size(); i++) {
                    ((ComListBean) a.comList.get(i)).setSelect(a.isCheckAll);
                }
                if (a.isCheckAll) {
                    a.pCheckText.setText(a.getString(StringResourceIds.adapter_status_all_nor));
                } else {
                    a.pCheckText.setText(a.getString(StringResourceIds.adapter_status_all));
                }
                a.companyAdapter.notifyDataSetChanged();
        }
    }
}
