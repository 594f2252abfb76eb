/*
 * Keeps a WebSocket connection context for the app while the service is alive. onCreate builds the
 * socket URL from the application's wsUrl and session id, then configures an OkHttp client with a
 * 5-second read timeout and retry on connection failure. It also prepares the request and starts a
 * single WorkerThread, passing the service itself. onDestroy reverses this: it asks the thread to
 * stop, interrupts it, cancels any open socket and marks the service stopped.
 */
package net.renvonia.cmsv7.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.concurrent.TimeUnit;

import net.renvonia.cmsv7.app.GViewerApp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import app.net.WorkerThread;

public class WebSocketService extends Service {
    public static final Logger logger = LoggerFactory.getLogger();

    public Context context = null;
    public GViewerApp app;

    /**
     * Starts true and is set back to true in onDestroy once an open socket is cancelled.
     */
    public boolean stopped = true;

    public boolean reconnecting = false;

    public boolean paused = false;

    public String websocketHost = "";

    public WorkerThread webSocketThread = null;

    public final int unsetValue = -1;

    public final int defaultValue = 1;

    public WebSocket webSocket;
    public OkHttpClient httpClient = null;
    public Request request = null;

    public WebSocketService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.debug("WebSocketService onBind");
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        logger.debug("WebSocketService onCreate Start");
        context = getApplicationContext();
        app = (GViewerApp) getApplication();

        websocketHost = app.wsUrl + "ws/webSocket/app/"  + app.jsessionId;

        //OkHttpClient工具初始化
        httpClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        request  = new Request.Builder()
                .url(websocketHost)
                .build();

        // The null check keeps one worker per service instance.
        if (webSocketThread == null) {
            webSocketThread = new WorkerThread(this);
            webSocketThread.start();
        }

        logger.debug("WebSocketService onCreate End mWebsocketHost:" + websocketHost);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        logger.debug("WebSocketService onDestroy Start");
        //关闭线程
        WorkerThread thread = webSocketThread;
        if (thread != null) {
            thread.requestStop();
            webSocketThread = null;
            thread.interrupt();
        }
        //关闭客户端
        if (webSocket != null) {
            // cancel drops the connection at once, without a close handshake, and discards any
            // queued outgoing messages.
            webSocket.cancel();
            webSocket = null;
            stopped = true;
        }
        logger.debug("WebSocketService onDestroy stop WebSocketThread");
    }
}
