package net.renvonia.cmsv7.adapter;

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

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.common.util.FixSizeLinkedList;

/**
 * Lists text entries from a fixed-size list. Rows with non-empty text can be tapped or deleted.
 */
public class TextDeliveryAdapter extends RecyclerView.Adapter<TextDeliveryAdapter.ViewHoder> {
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater inflater;

    private GViewerApp gViewerApp;
    private FixSizeLinkedList<String> data;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public TextDeliveryAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only this constructor sets data, which getItemCount and binding both read.
     */
    public TextDeliveryAdapter(Context context, FixSizeLinkedList<String> data, GViewerApp gViewerApp) {
        this.mContext = context;
        this.data = data;
        this.gViewerApp = gViewerApp;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.text_delivery_item, parent, false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder hoder, final int position) {


        // An empty string gets no delete icon and no row click handler. A null entry would throw
        // here.
        if(!data.get(position).isEmpty()){
            hoder.mLLayTextItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is not null-checked, so it must be set before any non-empty row
                    // is tapped.
                    mItemClickListener.onClick(1,position,v);
                }
            });

            hoder.mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 marks a tap on the delete icon, as opposed to type 1 for the row.
                    mItemClickListener.onClick(2,position,v);
                }
            });

            hoder.mIvDel.setVisibility(View.VISIBLE);
        }else{
            hoder.mLLayTextItem.setOnClickListener(null);
            hoder.mIvDel.setVisibility(View.GONE);
        }
        hoder.mTvText.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * This keeps RecyclerView's default item id, which is NO_ID unless stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class ViewHoder extends RecyclerView.ViewHolder {
        TextView mTvText ;
        LinearLayout mLLayTextItem;
        ImageView mIvDel;
        public ViewHoder( View view) {
            super(view);
            mLLayTextItem = (LinearLayout) view.findViewById(R.id.llay_text_delivery_item);
            mTvText = (TextView) view.findViewById(R.id.tv_text_delivery_item);
            mIvDel = (ImageView)view.findViewById(R.id.im_text_delivery_item);
        }
    }

    public interface OnItemClickListener{
        void onClick(int type,int position,View view); //type type=1 view item
                                                //     type=2 delete icon item
    }

}
