package net.renvonia.cmsv7.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;

import java.util.ArrayList;
import java.util.Map;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserPriviInfo;

/**
 * Privilege tiles for a map page. The device type picks either the video list or the GPS list.
 */
public class RecyclerViewMapAdapter extends RecyclerView.Adapter<RecyclerViewMapAdapter.MyViewHolder> {

    private GViewerApp gViewerApp;
    private Activity mActivity;
    private int mCount = 0;
    private Context mContext;
    private ArrayList<UserPriviInfo> mUserPriviLstVideo;
    private ArrayList<UserPriviInfo> mUserPriviLstGps;

    private Map<Integer, UserPriviInfo> mMapUserPriviInfo;

    private int mDevType = 0;

    public void SetParamMyAdapter(GViewerApp app, Activity activity) {
        gViewerApp = app;
        mActivity = activity;
    }

    public void SetUserPriviLstAdapter(ArrayList<UserPriviInfo> lstVideo,ArrayList<UserPriviInfo> lstGps)
    {
        mUserPriviLstVideo = lstVideo;
        mUserPriviLstGps = lstGps;
    }
    /**
     * The count is independent of the lists. It must not exceed the length of the list the device
     * type selects.
     */
    public void setMapAdapterCount(int count) {
        mCount = count;
    }
    /**
     * A device type of 0 selects the video list. Any other value selects the GPS list.
     */
    public void setMapAdapterDevType(int dev_type) {
        mDevType = dev_type;
    }

    public void setOnMapClickListener(OnMapClickListener listener){
        mMapClickListener = listener;
    }
    public OnMapClickListener mMapClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_layout_map_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {

        // The map is re-read from the app on each bind. Every privilege id in the selected list
        // must have an entry here, or the lookups below dereference null.
        mMapUserPriviInfo = gViewerApp.getMapUserPriviInfo();
        int nPriviID=-1;
        String sTitleName="";
        int nPriviImgId =-1;

        if(mDevType == 0)
        {
            nPriviID = mUserPriviLstVideo.get(i).getId();
            sTitleName = mMapUserPriviInfo.get(nPriviID).getTitleName();
            nPriviImgId = mMapUserPriviInfo.get(mUserPriviLstVideo.get(i).getId()).getPriviImageId();
        }else{
            nPriviID = mUserPriviLstGps.get(i).getId();
            sTitleName = mMapUserPriviInfo.get(nPriviID).getTitleName();
            nPriviImgId = mMapUserPriviInfo.get(mUserPriviLstGps.get(i).getId()).getPriviImageId();
        }

        myViewHolder.tv_title.setText(sTitleName);
        myViewHolder.iv_title.setImageResource(nPriviImgId);

        // Only the privilege id is captured. mDevType is read when the tile is clicked, so
        // changing it later affects rows that are already bound.
        final int finalNPriviID = nPriviID;
        myViewHolder.mLayoutMapItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mMapClickListener!=null )
                {
                    mMapClickListener.onClick( finalNPriviID, v, mDevType );
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_title;
        TextView tv_title;

        private LinearLayout mLayoutMapItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_title = (ImageView) itemView.findViewById(R.id.iv_map_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_map_title);

            mLayoutMapItem = (LinearLayout) itemView.findViewById(R.id.layout_page_map_item);
        }
    }

    /**
     * Receives the privilege id and the device type that is current at click time.
     */
    public interface OnMapClickListener{
        void onClick(int nPriviId, View v ,int nDevType);
    }
}
