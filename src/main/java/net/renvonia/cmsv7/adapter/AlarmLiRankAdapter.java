package net.renvonia.cmsv7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmLiRankDataBean;

/**
 * Binds each AlarmLiRankDataBean to a row with a progress bar and a count label. The bar always
 * tracks getAlarmNum, and mnType only changes which number the label prints.
 */
public class AlarmLiRankAdapter extends RecyclerView.Adapter<AlarmLiRankAdapter.ViewHoder> {

    private Context mContext;
    private List<AlarmLiRankDataBean> mData;
    private GViewerApp gViewerApp;
    private LayoutInflater inflater;

    /**
     * Chooses the label value: 0 shows getAlarmNum and 1 shows getdNum. Any other value leaves the
     * label untouched, so a recycled row keeps its old text.
     */
    private int mnType = 0;

    public AlarmLiRankAdapter(Context mContext, List<AlarmLiRankDataBean> data, GViewerApp gViewerApp, int nType) {
        this.mContext = mContext;
        this.mData = data;
        this.gViewerApp = gViewerApp;
        inflater = LayoutInflater.from(mContext);

        mnType = nType;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.alarm_rank_item, parent,false);
        ViewHoder viewHoder = new ViewHoder(itemView);
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(ViewHoder hoder, final int position) {
        if(mData.size() > 0){
            // The maximum is set before the progress so the progress is judged against this row's
            // maximum, not the one left behind by a recycled row.
            hoder.mAlarmRankProgressBar.setMax(mData.get(position).getMaxAlarmNum());
            hoder.mAlarmRankProgressBar.setProgress(mData.get(position).getAlarmNum());

            hoder.mTvAlarmRankVehil.setText(mData.get(position).getVelName());

            if(mnType == 0)
            {
                hoder.mTvAlarmRankNum.setText(String.valueOf(mData.get(position).getAlarmNum()));
            }
            else if(mnType == 1)
            {
                hoder.mTvAlarmRankNum.setText(String.valueOf(mData.get(position).getdNum()));
            }
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    class ViewHoder extends RecyclerView.ViewHolder{
        private TextView mTvAlarmRankVehil, mTvAlarmRankNum;
        private NumberProgressBar mAlarmRankProgressBar;

        public ViewHoder(View view) {
            super(view);
            mTvAlarmRankVehil = (TextView) view.findViewById(R.id.tv_alar_rank_vehi);
            mTvAlarmRankNum = (TextView) view.findViewById(R.id.tv_alar_rank_num);
            mAlarmRankProgressBar = (NumberProgressBar)view.findViewById(R.id.number_progress_bar);
        }
    }

}
