package net.renvonia.cmsv7.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.adapter.AlarmLiRankAdapter;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmLiRankDataBean;
import net.renvonia.cmsv7.bean.LichengTopDevBean;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * 里程top排行fragment
 */
public class LiChengTopFragment extends Fragment {

    private RecyclerView mRVLiChengRank;
    private String mTitle;
    private boolean isFirstOver = false;
    private GViewerApp gViewerApp;
    private List<LichengTopDevBean> mlistLiChengTop;
    private List<AlarmLiRankDataBean> mData = new ArrayList<>();

    private Activity mActivity;
    private AlarmLiRankAdapter mAdapter;

    public static LiChengTopFragment getInstance(String title) {
        LiChengTopFragment sf = new LiChengTopFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this.getActivity();
        gViewerApp = (GViewerApp) mActivity.getApplication();
        mlistLiChengTop = gViewerApp.getLiChengTopList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.licheng_rank_fragment1, null);

        TextView tv = (TextView)view.findViewById(R.id.licheng_top_title_tv);
        mRVLiChengRank=(RecyclerView)view.findViewById(R.id.rv_licheng_rank);
        tv.setText(mTitle);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //重新显示到最上面
            //isFirstOver在onResume中置为true，之前不重绘
            if(isFirstOver){
                initBarChartLiCheng();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the first build, so onHiddenChanged rebuilds only after the RecyclerView
        // exists.
        isFirstOver = true;
        initBarChartLiCheng();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mData != null){
            mData.clear();
        }
    }


    /**
     * Rebuilds the mileage rows from scratch. mData is cleared first, so repeated calls never
     * duplicate rows.
     */
    private void initBarChartLiCheng() {
        int len = mlistLiChengTop.size();
        if(mData.size() > 0){
            mData.clear();
        }

        // The maximum covers every item, including those whose vehicle is not found: values 120
        // and 80 give 120 for every row. For an empty list it stays 0.
        int maxLiChengTop = 0;

        for (int i = 0; i < len; i++) {
            if (maxLiChengTop < mlistLiChengTop.get(i).getLicheng()) {
                maxLiChengTop = mlistLiChengTop.get(i).getLicheng();
            }
        }

        for (int i = 0; i < len; i++) {
            String vehiIdno = mlistLiChengTop.get(i).getVehiIdno();
            VehicleInfo vi = gViewerApp.findVehicleWithVehiIdno(vehiIdno);
            // Items whose vehicle cannot be found are skipped, so there can be fewer rows than
            // list items.
            if(vi != null){
                // Passes the integer getLicheng as the value and getdLiCheng as the fourth
                // argument, where AlarmRankFragment passes 0.
                mData.add(new AlarmLiRankDataBean(vi.getVehiName(),maxLiChengTop,mlistLiChengTop.get(i).getLicheng(),mlistLiChengTop.get(i).getdLiCheng()));
            }
        }
        //垂直列表布局
        LinearLayoutManager recycleLayout =new LinearLayoutManager(mActivity.getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        mRVLiChengRank.setLayoutManager(recycleLayout);
        //动画
        mRVLiChengRank.setItemAnimator(new DefaultItemAnimator());

        // Mode 1 is used here; AlarmRankFragment uses mode 0 with the same adapter.
        mAdapter =new AlarmLiRankAdapter(mActivity.getApplicationContext(),mData,gViewerApp,1);
        mRVLiChengRank.setAdapter(mAdapter);
    }
}
