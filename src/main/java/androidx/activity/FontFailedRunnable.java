package androidx.activity;

import androidx.appcompat.app.FontCallbackHolder;

import androidx.core.content.res.ResourcesCompat;
import app.main.TaggedHolder;

/**
 * Tells a font request's callback that the font could not be fetched (reason is the status code).
 */
public final /* synthetic */ class FontFailedRunnable implements Runnable {
    public final /* synthetic */ TaggedHolder holder;
    public final /* synthetic */ FontCallbackHolder callbackHolder;
    public final /* synthetic */ int reason;

    public /* synthetic */ FontFailedRunnable(TaggedHolder holder, FontCallbackHolder callbackHolder, int reason) {
        this.holder = holder;
        this.callbackHolder = callbackHolder;
        this.reason = reason;
    }

    @Override
    public final void run() {
        ResourcesCompat.FontCallback callback = this.callbackHolder.fontCallback;
        if (callback != null) {
            callback.onFontRetrievalFailed(this.reason);
        }
    }
}
