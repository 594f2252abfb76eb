package app.adapter;

import android.view.View;

import alarm.dialog.AlarmItemClickListener;

/**
 * 列表适配器{@link AlarmDetailAdapter}子项点击事件
 */
public final class DeliveryItemClickListener implements View.OnClickListener {
    /**
     * 操作码
     */
    public final int action;
    /**
     * 对应位置
     */
    public final int position;
    /**
     * 适配器
     */
    public final AlarmDetailAdapter owner;

    /**
     * 构造
     */
    public DeliveryItemClickListener(AlarmDetailAdapter owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both action codes deliver the same click. Without a listener the click is ignored. A
        // listener that is set must be an AlarmItemClickListener.
        switch (this.action) {
            case 0:
                if (this.owner.itemClickListener != null)
                    ((AlarmItemClickListener) this.owner.itemClickListener).onItemClick(this.position, v);
                break;
            default:
                if (this.owner.itemClickListener != null)
                    ((AlarmItemClickListener) this.owner.itemClickListener).onItemClick(this.position, v);
                break;
        }
    }
}
