package androidx.appcompat.app;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font request callback holder: fontCallback receives the typeface or the failure code.
 */
public final class FontCallbackHolder {
    public ResourcesCompat.FontCallback fontCallback;
}
