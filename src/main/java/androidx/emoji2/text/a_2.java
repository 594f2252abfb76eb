package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the loader threads, each named a.
 */
public final class a_2 implements ThreadFactory {
    public final String a;

    public a_2(String str) {
        this.a = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.a);
    }
}
