package app.fragment;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;

import app.util.LogUtil;

/**
 * 收藏记录请求的响应处理器。
 * <p>
 * 失败时通过 {@link LogUtil#logException} 记录异常。
 */
public final class CollectResponseListener extends OrgJsonResponseHandler {

    /**
     * A failure is only logged, at INFO level; nothing is retried and nothing is shown to the
     * user.
     */
    @Override
    public final void onFailure(Throwable e) {
        LogUtil.logException(e, new StringBuilder("RecortCollectResponseListener onFailure"), ServerFragment.LOG, Level.INFO);
    }
}
