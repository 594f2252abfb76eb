package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import app.agc.AgcInitializer;
import app.range.CoordinateConverter;

/**
 * The background emoji load of AgcInitializer. No emoji font provider is configured in this app,
 * so there is nothing to load: the loader's executor is shut down and its thread ends.
 */
public final /* synthetic */ class n_2 implements Runnable {
    public final /* synthetic */ AgcInitializer a;
    public final /* synthetic */ CoordinateConverter b;
    public final /* synthetic */ ThreadPoolExecutor c;

    public /* synthetic */ n_2(AgcInitializer agcInitializer, CoordinateConverter coordinateConverter, ThreadPoolExecutor threadPoolExecutor) {
        this.a = agcInitializer;
        this.b = coordinateConverter;
        this.c = threadPoolExecutor;
    }

    @Override
    public final void run() {
        this.c.shutdown();
    }
}
