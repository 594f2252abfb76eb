package net.renvonia.cmsv7.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.renvonia.cmsv7baidu.R;

/**
 * 首页fragment
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {


    private LinearLayout look;
    private LinearLayout chart;

    /**
     * No ids are handled, so clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initView(View view) {
        look.setOnClickListener(this);
        chart.setOnClickListener(this);
    }

    @Override
    protected int attachLayoutRes() {

        // BaseFragment.onCreateView inflates this layout.
        return R.layout.home_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


}
