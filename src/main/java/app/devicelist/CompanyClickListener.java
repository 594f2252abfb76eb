package app.devicelist;

import android.view.View;

import net.renvonia.cmsv7.view.MyWeb.CompanyListActivityWeb;

/**
 * Click listener of the web team picker: 0 cancels, any other value focuses the search box.
 */
public final class CompanyClickListener implements View.OnClickListener {

    public final int type;
    public final CompanyListActivityWeb activity;

    public CompanyClickListener(CompanyListActivityWeb activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CompanyListActivityWeb a = this.activity;
        if (this.type == 0) {
            a.finish();
            // 0 is Activity.RESULT_CANCELED.
            a.setResult(0, null);
            return;
        }
        a.edtCompanySearch.requestFocus();
        a.edtCompanySearch.setFocusable(true);
        a.edtCompanySearch.setFocusableInTouchMode(true);
    }
}
