package androidx.appcompat.app;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font request callback holder: b receives the typeface or the failure code.
 */
public final class w0_2 {
    public ResourcesCompat.FontCallback b;
}
