package net.renvonia.common.util;

import android.graphics.Bitmap;

import app.util.TimeUtils;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** The picture in the file, or null. */
    public static Bitmap getLocalBitmap(String path) {
        return TimeUtils.decodeBitmap(path);
    }
}
