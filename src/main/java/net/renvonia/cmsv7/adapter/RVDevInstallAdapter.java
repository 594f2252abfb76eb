package net.renvonia.cmsv7.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;

import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DevInstallLiteInfo;
import net.renvonia.common.util.BitmapUtil;

/**
 * Grid of install pictures, at most six, optionally followed by an add tile.
 */
public class RVDevInstallAdapter extends RecyclerView.Adapter<RVDevInstallAdapter.MyViewHolder> {

    private GViewerApp gViewerApp;
    private Activity mActivity;
    private Context mContext;
    private  ArrayList<DevInstallLiteInfo> mDevInstallLst;

    private int mCount = 0;
    private boolean mIsAddLast;

    public void SetParamMyAdapter(GViewerApp app, Activity activity,Context context) {
        gViewerApp = app;
        mActivity = activity;
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear on the next count or bind. It
     * must be set before the list is shown, because getItemCount calls size() on it.
     */
    public void SetDevInstallLst(ArrayList<DevInstallLiteInfo> lst) {
        mDevInstallLst = lst;
    }
    public void SetIsAddLast(boolean bIsAdd) {
        mIsAddLast = bIsAdd;
    }

    public void setDevInstallOnItemClickListener(OnDevInstallItemClickListener listener){
        mItemClickListener = listener;
    }
    public OnDevInstallItemClickListener mItemClickListener;

    @NonNull
    @Override
    public RVDevInstallAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_install_layout_item, parent, false);
        return new MyViewHolder(view);
    }

    private boolean mIsSave = false;
    public void SetIsSave(boolean bIsSave)
    {
        mIsSave=bIsSave;
    }

    @Override
    public void onBindViewHolder(@NonNull RVDevInstallAdapter.MyViewHolder holder, final int position) {
        boolean isAdd = false;
        // Positions inside the list show a picture. Any position past the end is the add tile.
        if ( mDevInstallLst.size()>0 && (position+1) <= mDevInstallLst.size()) {
            DevInstallLiteInfo devInstallLiteInfo = mDevInstallLst.get(position);

            // The delete icon is visible only in save mode.
            if(mIsSave) {//显示删除按钮
                holder.iv_del.setVisibility(View.VISIBLE);
            }else{//不显示删除按钮
                holder.iv_del.setVisibility(View.INVISIBLE);
            }

            String sTempFile = mDevInstallLst.get(position).getLocalFile();
            // If the file path is null or the bitmap fails to load, the image view keeps what it
            // showed before.
            if( sTempFile != null ) {
                Bitmap btImg = BitmapUtil.getLocalBitmap(sTempFile);
                if( btImg!=null ) {
                    holder.iv_pic.setImageBitmap(btImg);
                }
            }

        } else {
            holder.iv_del.setVisibility(View.INVISIBLE);

            holder.iv_pic.setImageResource(R.drawable.img_dev_install_add);

            isAdd = true;
        }

        // The add flag and the bind-time position are captured for both click handlers.
        final boolean finalIsAdd=isAdd;
        // The delete icon and the picture send identical arguments, so the listener must tell them
        // apart by the view.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=mItemClickListener){
                    mItemClickListener.onClick(v, finalIsAdd,position);
                }
            }
        });

        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=mItemClickListener){
                    mItemClickListener.onClick(v,finalIsAdd,position);
                }
            }
        });
    }

    /**
     * The count is capped at six. The add tile is appended only while fewer than six pictures
     * exist. Examples: 4 pictures plus add gives 5; 6 pictures gives 6 with no add tile; 8
     * pictures gives 6, showing the first six.
     */
    @Override
    public int getItemCount() {

        mCount = mDevInstallLst.size();

        if (mCount >= 6) {
            mCount = 6;
        }

        if (mIsAddLast) {
            if ( mCount < 6 ) {
                mCount++;
            }
        }

        return mCount;
    }

    /**
     * isAdd is true when the tapped position is the add tile.
     */
    public interface OnDevInstallItemClickListener{
        void onClick(View view, boolean isAdd, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic, iv_del;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_pic = (ImageView) itemView.findViewById(R.id.iv_PictureItem);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_PictureItem_del);
        }
    }
}
