package speech.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.core.MessageHandler;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

/**
 * Client of one service of the speech app, named by its action ("com.iflytek.vflynote.*"). The
 * service is bound at construction; the InitListener hears the outcome on the main thread through
 * MessageHandler (kind 2): 0 once connected, an error code when the service cannot be bound.
 */
public abstract class SpeechServiceClient implements ServiceConnection {
    public final String action;
    public final Context context;
    public final MessageHandler handler;
    public InitListener initListener;
    public IInterface service;

    public SpeechServiceClient(Context context, InitListener listener, String action) {
        this.context = context;
        this.initListener = listener;
        this.action = action;
        this.handler = new MessageHandler(this, Looper.getMainLooper(), 2);
        // The speech app's package is the action's prefix.
        Intent intent = new Intent(action).setPackage(action.substring(0, action.lastIndexOf('.')));
        boolean bound;
        try {
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            handler.sendEmptyMessage(ErrorCode.ERROR_ENGINE_INIT_FAIL);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The service's interface is looked up under the action as descriptor.
        service = binder == null ? null : binder.queryLocalInterface(action);
        handler.sendEmptyMessage(ErrorCode.SUCCESS);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /** Unbinds the service; false when it was not bound. */
    public boolean disconnect() {
        try {
            context.unbindService(this);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
