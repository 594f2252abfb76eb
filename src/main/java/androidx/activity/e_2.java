package androidx.activity;

import androidx.appcompat.app.w0_2;

import androidx.core.content.res.ResourcesCompat;
import app.main.TaggedHolder;

/**
 * Tells a font request's callback that the font could not be fetched (c is the status code).
 */
public final /* synthetic */ class e_2 implements Runnable {
    public final /* synthetic */ TaggedHolder a;
    public final /* synthetic */ w0_2 b;
    public final /* synthetic */ int c;

    public /* synthetic */ e_2(TaggedHolder taggedHolder, w0_2 w0_2, int i) {
        this.a = taggedHolder;
        this.b = w0_2;
        this.c = i;
    }

    @Override
    public final void run() {
        ResourcesCompat.FontCallback callback = this.b.b;
        if (callback != null) {
            callback.onFontRetrievalFailed(this.c);
        }
    }
}
