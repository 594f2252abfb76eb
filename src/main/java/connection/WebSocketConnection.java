package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

/**
 * The main screens' binding to WebSocketService, which keeps the alarm WebSocket open while
 * they live. The service hands out no binder, so both callbacks only log. Mode 2 is
 * MainActivity, mode 3 MainActivityTabLayout.
 */
public final class WebSocketConnection implements ServiceConnection {
    public static final Logger logger = LoggerFactory.getLogger();
    public final Object owner;
    public final int mode;

    public WebSocketConnection(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        logger.log(Level.INFO, "WebSocketService connected " + this.mode);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        logger.log(Level.INFO, "WebSocketService disconnected " + this.mode);
    }
}
