package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import net.renvonia.common.util.FixSizeLinkedList;

/**
 * 文案操作列表适配器
 */
public final class DeliveryAdapter extends RecyclerView.Adapter {
    /**
     * 数据
     */
    public final FixSizeLinkedList items;
    /**
     * 用于给子项填充布局
     */
    public final LayoutInflater inflater;
    /**
     * 选中记录
     */
    public final boolean[] checked = new boolean[]{false, false, false, false, false, false, false, false, false, false};
    /**
     * 用于处理Item点击事件的回调接口
     */
    public ItemViewListener itemClickListener;

    /**
     * 构造
     */
    public DeliveryAdapter(Activity context, FixSizeLinkedList items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(ItemViewListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows items, but checked has only ten slots. items must therefore never
        // hold more than ten entries.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextDeliveryHolder textDeliveryHolder = (TextDeliveryHolder) holder;
        // An empty string keeps its row but hides the layout, so positions stay aligned with items
        // and checked.
        if (!((String) this.items.get(position)).isEmpty()) {
            textDeliveryHolder.textLayout.setVisibility(View.VISIBLE);
            // Tapping the row sends action 0, which makes it the single checked entry. The delete
            // icon sends action 1.
            DeliveryClickListener delClickListener = new DeliveryClickListener(this, position, 0);
            textDeliveryHolder.textLayout.setOnClickListener(delClickListener);
            DeliveryClickListener choiceClickListener = new DeliveryClickListener(this, position, 1);
            textDeliveryHolder.deleteView.setOnClickListener(choiceClickListener);
            // The check image is redrawn on every bind because holders are recycled. A new
            // selection shows only after the row is rebound.
            if (this.checked[position])
                textDeliveryHolder.choiceView.setImageResource(AppResources.Drawable2.choise_hover);
            else
                textDeliveryHolder.choiceView.setImageResource(AppResources.Drawable2.choise_normal);
        } else
            textDeliveryHolder.textLayout.setVisibility(View.GONE);
        // The text is set even on hidden rows.
        textDeliveryHolder.textView.setText((CharSequence) this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = this.inflater.inflate(AppResources.Layout2.text_delivery_new_item, parent, false);
        return new TextDeliveryHolder(item);
    }
}
