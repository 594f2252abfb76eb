package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserReportLite;
import net.renvonia.cmsv7.model.UserReportLiteInfo;
import app.res.Drawable2;
import app.res.Layout2;

/**
 * Lists report entries, each using the same row layout.
 */
public final class ReportTypeAdapter extends RecyclerView.Adapter {

    public final GViewerApp viewerApp;
    /**
     * Fixed when the adapter is built, so switching modes needs a new adapter.
     */
    public final boolean deleteMode;
    public final List items;
    public OnReportItemClickListener itemClickListener;

    public ReportTypeAdapter(final List items, final GViewerApp viewerApp, final boolean deleteMode) {
        this.items = items;
        this.viewerApp = viewerApp;
        this.deleteMode = deleteMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        view = LayoutInflater.from(parent.getContext()).inflate(Layout2.server_item, parent, false);
        return new ServerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // 把数据绑定到布局
        if (items.size() > 0) {
            // The row ID is the key into reportInfoMap for name, image and collect state. The
            // click listener also gets it.
            int uid = ((UserReportLite) items.get(position)).getId();
            UserReportLiteInfo reportInfo = (UserReportLiteInfo) viewerApp.reportInfoMap.get(uid);
            ((ServerItemViewHolder) holder).titleView.setText(reportInfo.getInfoName());
            ((ServerItemViewHolder) holder).picView.setImageResource(reportInfo.getInfoImageId());

            // colView shows only when collecting is enabled. In delete mode it always shows the
            // delete icon. Otherwise it shows the collect icon only for entries not yet collected.
            if (viewerApp.reportCollectEnabled) {
                ((ServerItemViewHolder) holder).colView.setVisibility(View.VISIBLE);

                if (deleteMode) {

                    ((ServerItemViewHolder) holder).colView.setImageResource(Drawable2.iv_report_del);
                } else {
                    if (reportInfo.ismAddCol()) {

                        ((ServerItemViewHolder) holder).colView.setVisibility(View.GONE);
                    } else {

                        ((ServerItemViewHolder) holder).colView.setVisibility(View.VISIBLE);
                        ((ServerItemViewHolder) holder).colView.setImageResource(Drawable2.iv_report_collect);
                    }
                }
            } else {

                ((ServerItemViewHolder) holder).colView.setVisibility(View.GONE);
            }

            ((ServerItemViewHolder) holder).itemLayout.setOnClickListener(new ServerItemClickListener(this, uid, position, 3));
        }
    }

    @Override
    public int getItemCount() {
        // One row per item, with no footer row.
        return items.size();
    }

    public void setOnItemClickListener(final OnReportItemClickListener listener) {
        itemClickListener = listener;
    }

}
