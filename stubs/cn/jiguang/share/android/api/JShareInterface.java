// Stand-in for the JiGuang share SDK (cn.jiguang.share.android.api.JShareInterface): no share platform is installed
// here, so the platform list is empty and a share ends in PlatActionListener.onError.
package cn.jiguang.share.android.api;

import java.util.ArrayList;
import java.util.List;

public class JShareInterface {
    private static final int ACTION_SHARE = 9;
    private static final int ERROR_NOT_AVAILABLE = 40001;

    public static List<String> getPlatformList() {
        return new ArrayList<>();
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(null, ACTION_SHARE, ERROR_NOT_AVAILABLE, new Throwable(platformName + " not available"));
        }
    }
}
