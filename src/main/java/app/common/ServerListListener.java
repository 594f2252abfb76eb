package app.common;

import java.util.ArrayList;

/**
 * Receives the list of ids resolved for a server address.
 */
public interface ServerListListener {
    void onServerList(ArrayList list);
}
