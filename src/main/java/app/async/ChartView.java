package app.async;

import android.graphics.Typeface;

/**
 * Result of a font request: the typeface with status 0, or no typeface and the failure code.
 */
public final class ChartView {
    public final Typeface result;
    public final int status;

    public ChartView(Typeface typeface) {
        this.result = typeface;
        this.status = 0;
    }

    public ChartView(int status) {
        this.result = null;
        this.status = status;
    }
}
