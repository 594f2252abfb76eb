package androidx.activity;

import androidx.appcompat.app.FontCallbackHolder;

import androidx.core.content.res.ResourcesCompat;
import app.main.TaggedHolder;

/**
 * Tells a font request's callback that the font could not be fetched (c is the status code).
 */
public final /* synthetic */ class e_2 implements Runnable {
    public final /* synthetic */ TaggedHolder a;
    public final /* synthetic */ FontCallbackHolder b;
    public final /* synthetic */ int c;

    public /* synthetic */ e_2(TaggedHolder taggedHolder, FontCallbackHolder fontCallbackHolder, int i) {
        this.a = taggedHolder;
        this.b = fontCallbackHolder;
        this.c = i;
    }

    @Override
    public final void run() {
        ResourcesCompat.FontCallback callback = this.b.fontCallback;
        if (callback != null) {
            callback.onFontRetrievalFailed(this.c);
        }
    }
}
