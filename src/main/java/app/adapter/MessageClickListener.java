package app.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Turns row clicks into Handler messages. Kind 0 sends what 1 with selIndex, and any other kind
 * sends what 2 with delIndex.
 */
public final class MessageClickListener implements View.OnClickListener {

    public final int kind;
    public final LoginSearchAdapter handler;
    public final int position;

    public MessageClickListener(LoginSearchAdapter adapter, int postion, int kind) {
        this.kind = kind;
        this.handler =adapter;
        this.position=postion;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("selIndex", this.position);
                msg.setData(bundle);
                msg.what = 1;
                ((Handler) this.handler.source).sendMessage(msg);
                break;
            case 1:
            default:
                msg = new Message();
                bundle = new Bundle();
                bundle.putInt("delIndex", this.position);
                msg.setData(bundle);
                msg.what = 2;
                ((Handler) this.handler.source).sendMessage(msg);
                break;
        }
    }

}
