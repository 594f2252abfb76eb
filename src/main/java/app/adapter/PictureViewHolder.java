package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Holds one picture row: the picture and its delete icon, each looked up once.
 */
public final class PictureViewHolder extends RecyclerView.ViewHolder {
    public final ImageView pictureImage;
    public final ImageView deleteImage;

    public PictureViewHolder(View view) {
        super(view);
        this.pictureImage = ((ImageView) view.findViewById(ViewIds.iv_PictureItem));
        this.deleteImage = ((ImageView) view.findViewById(ViewIds.iv_PictureItem_del));
    }
}
