package app.compat;

import android.app.Notification;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

/**
 * These are static forwarders to newer platform methods. Nothing here checks the API level, so
 * callers must.
 */
public abstract class PlatformCompat {
    public static void setContextual(Notification.Action.Builder builder, boolean value) {
        builder.setContextual(value);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier.
        builder.setBubbleMetadata(null);
    }

    public static void setAllowSystemContextualActions(Notification.Builder builder, boolean value) {
        builder.setAllowSystemGeneratedContextualActions(value);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
