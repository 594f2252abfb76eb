package androidx.appcompat.app;

import java.net.InetAddress;
import java.util.ArrayList;

import app.splash.response.ServerLimitCallback;

/**
 * Runnable of the server check (a = 5: the server's addresses are looked up off the UI thread;
 * a = 6: they are checked on it).
 */
public final /* synthetic */ class t0_2 implements Runnable {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object b;
    public final /* synthetic */ Object c;

    public /* synthetic */ t0_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 5: {
                // The host part of "host:port" is resolved to all its addresses.
                ServerLimitCallback callback = (ServerLimitCallback) this.c;
                ArrayList list = new ArrayList();
                try {
                    InetAddress[] addresses = InetAddress.getAllByName(((String) this.b).split(":")[0]);
                    for (InetAddress address : addresses) {
                        list.add(address.getHostAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.activity.runOnUiThread(new t0_2(6, list, callback));
                return;
            }
            default:
                ((ServerLimitCallback) this.c).onServerList((ArrayList) this.b);
                return;
        }
    }
}
