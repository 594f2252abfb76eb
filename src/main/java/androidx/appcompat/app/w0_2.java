package androidx.appcompat.app;

import app.main.AppConstants;

/**
 * Font request callback holder: b receives the typeface or the failure code.
 */
public final class w0_2 {
    public AppConstants b;
}
