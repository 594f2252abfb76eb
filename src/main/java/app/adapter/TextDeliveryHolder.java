package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * 文案列表{@link DeliveryAdapter}子项
 */
public final class TextDeliveryHolder extends RecyclerView.ViewHolder {
    /**
     * 文案
     */
    public final TextView textView;
    /**
     * 删除按钮
     */
    public final ImageView deleteView;
    /**
     * 选中按钮
     */
    public final ImageView choiceView;
    /**
     * 包含文案相关的布局
     */
    public final LinearLayout textLayout;

    /**
     * 构造
     */
    public TextDeliveryHolder(View view) {
        // Views are looked up once here, so DeliveryAdapter's bind step only sets text,
        // visibility, images and listeners. The ids must exist in the inflated item layout.
        super(view);
        //包含文案相关的布局
        this.textLayout = view.findViewById(AppResources.ViewIds.llay_text_delivery_item);
        //文案
        this.textView = view.findViewById(AppResources.ViewIds.tv_text_delivery_item);
        //删除
        this.deleteView = view.findViewById(AppResources.ViewIds.iv_text_delivery_item_del);
        //选中
        this.choiceView = view.findViewById(AppResources.ViewIds.iv_text_delivery_item_choise);
    }
}
