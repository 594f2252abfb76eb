/*
 * Static wrapper over Android's Base64 encoder; the private constructor stops anyone creating an
 * instance.
 */
package net.renvonia.common.util;

import android.util.Base64;

public final class Base64Util {

    private Base64Util() {
    }

    /** Base64 text without line breaks. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
