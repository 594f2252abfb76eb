package app.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import app.util.TimeUtils;

import net.renvonia.cmsv7.model.DevInstallLiteInfo;

public final class DevInstallAdapter extends RecyclerView.Adapter {
    public ArrayList<DevInstallLiteInfo> devices;
    public boolean showDelete;
    public boolean showPlaceholder;
    public int itemCount = 0;
    public ItemEventListener itemClickListener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // At most 10 pictures, plus one "add" slot while there is room
        int size = this.devices.size();
        this.itemCount = size;
        // Caps the picture tiles at 10, so 12 devices still show 10.
        if (size >= 10) {
            this.itemCount = 10;
        }
        // The add slot appears only while below the cap: 4 devices give 5 items, 10 devices give
        // 10 and no add slot.
        if (this.showPlaceholder && this.itemCount < 10) {
            this.itemCount++;
        }
        return this.itemCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PictureViewHolder pictureViewHolder = (PictureViewHolder) viewHolder;
        boolean isAddItem;
        // Positions past the end of devices are the add slot, so an empty list makes every
        // position the add slot.
        if (this.devices.size() > 0 && position + 1 <= this.devices.size()) {
            if (this.showDelete) {
                pictureViewHolder.deleteImage.setVisibility(0);
            } else {
                // 4 is INVISIBLE, so the delete icon stays hidden but keeps its space.
                pictureViewHolder.deleteImage.setVisibility(4);
            }
            int fileType = this.devices.get(position).getFileType();
            // If the path is null, decoding fails or the type is neither 0 nor 1, the picture is
            // left empty.
            pictureViewHolder.pictureImage.setImageDrawable(null);
            if (fileType == 0) {
                String localFile = this.devices.get(position).getLocalFile();
                if (localFile != null) {
                    Bitmap bitmap = TimeUtils.decodeBitmap(localFile);
                    if (bitmap != null) {
                        pictureViewHolder.pictureImage.setImageBitmap(bitmap);
                    }
                }
            } else if (fileType == 1) {
                pictureViewHolder.pictureImage.setImageResource(AppResources.DrawableIds.file_default_ex);
            }
            isAddItem = false;
        } else {
            pictureViewHolder.deleteImage.setVisibility(4);
            pictureViewHolder.pictureImage.setImageResource(AppResources.DrawableIds.img_dev_install_add);
            isAddItem = true;
        }
        // Listeners are rebuilt on every bind so they carry the current position and whether it is
        // the add slot; the last argument tells delete (0) and picture (1) clicks apart.
        pictureViewHolder.deleteImage.setOnClickListener(new PositionClickListener(this, isAddItem, position, 0));
        PositionClickListener positionClickListener = new PositionClickListener(this, isAddItem, position, 1);
        pictureViewHolder.pictureImage.setOnClickListener(positionClickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PictureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.Layout2.dev_install_layout_item, viewGroup, false));
    }

    public void setDevInstallOnItemClickListener(ItemEventListener itemEventListener) {
        this.itemClickListener = itemEventListener;
    }
}
