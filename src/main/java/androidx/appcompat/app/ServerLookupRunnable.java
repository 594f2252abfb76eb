package androidx.appcompat.app;

import java.net.InetAddress;
import java.util.ArrayList;

import app.splash.response.ServerLimitCallback;

/**
 * Runnable of the server check (kind 5: the server's addresses are looked up off the UI thread;
 * kind 6: they are checked on it).
 */
public final /* synthetic */ class ServerLookupRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object value;
    public final /* synthetic */ Object callback;

    public /* synthetic */ ServerLookupRunnable(int kind, Object value, Object callback) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // The host part of "host:port" is resolved to all its addresses.
                ServerLimitCallback callback = (ServerLimitCallback) this.callback;
                ArrayList list = new ArrayList();
                try {
                    InetAddress[] addresses = InetAddress.getAllByName(((String) this.value).split(":")[0]);
                    for (InetAddress address : addresses) {
                        list.add(address.getHostAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.activity.runOnUiThread(new ServerLookupRunnable(6, list, callback));
                return;
            }
            default:
                ((ServerLimitCallback) this.callback).onServerList((ArrayList) this.value);
                return;
        }
    }
}
