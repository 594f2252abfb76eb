package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import app.agc.AgcInitializer;
import app.range.CoordinateConverter;

/**
 * The background emoji load of AgcInitializer. No emoji font provider is configured in this app,
 * so there is nothing to load: the loader's executor is shut down and its thread ends.
 */
public final /* synthetic */ class EmojiLoadRunnable implements Runnable {
    public final /* synthetic */ AgcInitializer initializer;
    public final /* synthetic */ CoordinateConverter converter;
    public final /* synthetic */ ThreadPoolExecutor executor;

    public /* synthetic */ EmojiLoadRunnable(AgcInitializer agcInitializer, CoordinateConverter coordinateConverter, ThreadPoolExecutor threadPoolExecutor) {
        this.initializer = agcInitializer;
        this.converter = coordinateConverter;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void run() {
        this.executor.shutdown();
    }
}
