package app.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

public final class TextViewHolder extends RecyclerView.ViewHolder {
   public final TextView contentView;

   public TextViewHolder(View view) {
      super(view);
      this.contentView = (TextView)view.findViewById(ViewIds.tv_content);
   }
}
