package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the loader threads, each with the given name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.name);
    }
}
