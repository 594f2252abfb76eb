/*
 * Subclassing TypeToken captures HashMap<String, Long> so that Gson can serialize a map with that
 * generic type.
 */
package app.splash.response;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Long>> {

    public final Object value;

    public HashMapTypeToken(Object value) {
        this.value = value;
    }
}
