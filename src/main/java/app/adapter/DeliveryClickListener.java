package app.adapter;

import android.view.View;

import app.callback.TaggedDispatcher;

/**
 * 文案操作列表适配器{@link DeliveryAdapter}子项点击事件
 */
public final class DeliveryClickListener implements View.OnClickListener {
    /**
     * 对应位置
     */
    public final int position;
    /**
     * 适配器
     */
    public final DeliveryAdapter adapter;
    /**
     * 操作码
     */
    public final int action;

    /**
     * 构造
     */
    public DeliveryClickListener(DeliveryAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Both actions forward the click to the adapter's listener. That listener must be a
     * TaggedDispatcher, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        int i;
        switch (this.action) {
            // Action 0 makes selection single-choice: all ten flags are cleared, then this
            // position is set. The position must be below 10.
            case 0:
                for (i = 0; i < 10; ++i)
                    this.adapter.checked[i] = false;
                this.adapter.checked[this.position] = true;
                ((TaggedDispatcher) this.adapter.itemClickListener).onItemButtonClick(this.position, v);
                break;
            default:
                ((TaggedDispatcher) this.adapter.itemClickListener).onItemButtonClick(this.position, v);
        }
    }
}
