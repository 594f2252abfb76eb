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
import net.renvonia.cmsv7.bean.AlarmTopBean;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * 接警排行fragment
 */
public class AlarmRankFragment extends Fragment {

    private RecyclerView mRVAlarmRank;
    private String mTitle;
    private boolean isFirstOver = false;
    private GViewerApp gViewerApp;
    private List<AlarmTopBean> mlistAlarmTop;
    private List<AlarmLiRankDataBean> mData = new ArrayList<>();
    private Activity mActivity;
    private AlarmLiRankAdapter mAdapter;

    /**
     * The title lives in a field, not in the arguments Bundle, so it is set only when the fragment
     * is created through this factory.
     */
    public static AlarmRankFragment getInstance(String title) {
        AlarmRankFragment sf = new AlarmRankFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this.getActivity();
        gViewerApp = (GViewerApp) mActivity.getApplication();
        // Later rebuilds read the list returned here; it is not fetched again from the
        // application.
        mlistAlarmTop = gViewerApp.getAlarmTopList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alarm_rank_fragment1, null);

        TextView tv = (TextView)view.findViewById(R.id.alarm_rank_title_tv);
        mRVAlarmRank=(RecyclerView)view.findViewById(R.id.rv_alarm_rank);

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
                initBarChart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the first build, so onHiddenChanged can rebuild only after the
        // RecyclerView has been assigned and shown once.
        isFirstOver = true;
        initBarChart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mData != null){
            mData.clear();
        }
    }

    /**
     * Rebuilds the rows from scratch. mData is cleared first, so showing and hiding the fragment
     * repeatedly never duplicates rows.
     */
    private void initBarChart() {

        int len = mlistAlarmTop.size();
        if(mData.size() > 0){
            mData.clear();
        }

        // All rows share one maximum: counts 8, 5 and 2 give 8 for every row. For an empty list it
        // stays 0.
        int maxAlarmCount = 0;

        for (int i = 0; i < len; i++) {
            if (maxAlarmCount < mlistAlarmTop.get(i).getAlarmCount()) {
                maxAlarmCount = mlistAlarmTop.get(i).getAlarmCount();
            }
        }

        for (int i = 0; i < len; i++) {
            String vehiIdno = mlistAlarmTop.get(i).getVehiIdno();
            VehicleInfo vi = gViewerApp.findVehicleWithVehiIdno(vehiIdno);
            // Vehicles that cannot be found by idno are dropped, so there can be fewer rows than
            // list items. Their counts still take part in the maximum above.
            if(vi != null){
                mData.add(new AlarmLiRankDataBean(vi.getVehiName(),maxAlarmCount,mlistAlarmTop.get(i).getAlarmCount(),0));
            }
        }
        //垂直列表布局
        LinearLayoutManager recycleLayout =new LinearLayoutManager(mActivity.getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        mRVAlarmRank.setLayoutManager(recycleLayout);
        //动画
        mRVAlarmRank.setItemAnimator(new DefaultItemAnimator());

        // Mode 0 is used here; LiChengTopFragment uses the same adapter with mode 1.
        mAdapter =new AlarmLiRankAdapter(mActivity.getApplicationContext(),mData,gViewerApp,0);
        mRVAlarmRank.setAdapter(mAdapter);
    }
}
