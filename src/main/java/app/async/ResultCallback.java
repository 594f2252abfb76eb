package app.async;

import java.util.ArrayList;

import app.collection.ChartEntry;
import app.function.OnChangedListener;
import app.main.TaggedHolder;

/**
 * Delivers a font result. Kind 0 sends it to one holder; other kinds send it to every listener
 * registered under the request key.
 */
public final class ResultCallback implements OnChangedListener {

    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object result) {
        deliverResult((ChartView) result);
    }

    public final void deliverResult(ChartView result) {
        switch (kind) {
            case 0:
                // A null result is reported as error code -3.
                if (result == null) {
                    result = new ChartView(-3);
                }
                TaggedHolder holder = (TaggedHolder) target;
                holder.postStatusUpdate(result);
                return;

            default:
                // Hands the result to every listener waiting on the same request key.
                ArrayList callbacks;
                synchronized (FontRequestHelper.lock) {
                    ChartEntry requests = FontRequestHelper.pendingRequests;
                    callbacks = (ArrayList) requests.get((String) target);
                    if (callbacks == null) {
                        return;
                    }
                    // The key is removed inside the lock, so each listener list is delivered at
                    // most once. The callbacks run outside the lock.
                    requests.remove((String) target);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((OnChangedListener) callbacks.get(i)).onChanged(result);
                }
                return;
        }
    }
}
