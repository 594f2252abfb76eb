package app.identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Resolves the identifier provider by reflection once, at class load. If any step throws, the
 * fields not yet set stay null, so callers must check them.
 */
public abstract class IdentifierReflector {
    public static Class idProviderClass;
    public static Object idProviderInstance;
    public static Method getOaidMethod;

    static {
        try {
            Class<?> cls = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderClass = cls;
            idProviderInstance = cls.newInstance();
            // The other identifier lookups only check that the methods exist.
            cls.getMethod("getUDID", Context.class);
            // getOaidMethod is set only if getUDID exists, because a missing earlier method throws
            // first.
            getOaidMethod = cls.getMethod("getOAID", Context.class);
            cls.getMethod("getVAID", Context.class);
            cls.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
    }
}
