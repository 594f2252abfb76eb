package net.renvonia.cmsv7.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.List;
import java.util.Map;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserReportLite;
import net.renvonia.cmsv7.model.UserReportLiteInfo;
import net.renvonia.cmsv7.view.WebViewActivityEx;

/**
 * Grid of report entries. The item count is set from outside, not taken from the report list.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private GViewerApp gViewerApp;
    private Activity mActivity;
    private int mCount = 0;
    private Context mContext;

    private List<UserReportLite> mLstUserReportList;
    private Map<Integer, UserReportLiteInfo> mMapUserReportLiteInfo ;

    private static final Logger logger = LoggerFactory.getLogger();

    /**
     * count must not exceed the app's report list size, because binding calls get(i) on that list
     * for every position below it.
     */
    public void SetParamMyAdapter(GViewerApp app, Activity activity, int count,Context context) {
        gViewerApp = app;
        mActivity = activity;
        mCount = count;
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_layout_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // The list and map are re-read from the app on every bind, so each row reflects the
        // current app state.
        mLstUserReportList = gViewerApp.getUserReportList();
        mMapUserReportLiteInfo = gViewerApp.getMapUserReportLiteInfo();

        // A report with no entry in the info map gets a cleared row, with no title,
        // image or click handler.
        UserReportLiteInfo urli = mMapUserReportLiteInfo.get(mLstUserReportList.get(i).getId());
        if(null!=urli){
           final String url = urli.getInfoUrl();
            String titleTmp=urli.getInfoName();

            myViewHolder.tv_title.setText(titleTmp);
            myViewHolder.iv_title.setImageResource(urli.getInfoImageId());
           final String finalSTitle = titleTmp;
           myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The web key-back flag is cleared before the page opens.
                   gViewerApp.SetIsWebKeyBack(false);

                   Intent intent = new Intent();
                   intent.putExtra("title", finalSTitle);
                   intent.putExtra("url", url);
                   // The page opens with its title bar hidden and popup key-back turned off.
                   intent.putExtra("hideTitle", true);
                   intent.putExtra("isPopupKeyBack", false);
                   intent.setClass(mActivity, WebViewActivityEx.class);
                   // Request code 1 sends the result back to mActivity's onActivityResult.
                   mActivity.startActivityForResult(intent, 1);

                   logger.log(Level.INFO, "mMapUserReportLiteInfo RecyclerViewAdapter:" + url);
               }
           });
        } else {
            myViewHolder.tv_title.setText("");
            myViewHolder.iv_title.setImageDrawable(null);
            myViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_title;
        TextView tv_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_title = (ImageView) itemView.findViewById(R.id.Iv_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
