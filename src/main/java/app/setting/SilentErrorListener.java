package app.setting;

import app.network.OrgJsonResponseHandler;

/**
 * 静默处理请求失败
 *
 */
public final class SilentErrorListener extends OrgJsonResponseHandler {
    /**
     * Request errors are swallowed; nothing is logged or shown.
     */
    @Override
    public final void onError(Throwable t) {
    }
}
