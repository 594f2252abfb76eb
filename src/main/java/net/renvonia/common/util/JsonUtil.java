package net.renvonia.common.util;

import android.content.Context;

import app.util.StringUtils2;

public final class JsonUtil {

    private JsonUtil() {
    }

    /** The JSON object read into a new object of the class. */
    public static <T> T fromJsonToJava(Context context, Object json, Class<T> type) {
        return StringUtils2.parseBean(json, type);
    }
}
