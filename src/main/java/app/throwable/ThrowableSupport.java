package app.throwable;

import java.lang.reflect.Method;

import app.util.StringUtils2;

/**
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, at class load. The field is null
 * if no matching method is found.
 */
public abstract class ThrowableSupport {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        StringUtils2.checkNotNull(methods, "throwableMethods");
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                method = null;
                break;
            }
            method = methods[i];
            // Matches on name and a single Throwable parameter, so an overload with another
            // signature is not picked.
            boolean matches = StringUtils2.areEqual(method.getName(), "addSuppressed") && method.getParameterTypes().length == 1 && StringUtils2.areEqual(method.getParameterTypes()[0], Throwable.class);
            if (matches) {
                break;
            } else {
                i++;
            }
        }
        addSuppressedMethod = method;
        // Scans for getSuppressed; the result is not kept.
        for (int j = 0; j < methods.length && !StringUtils2.areEqual(methods[j].getName(), "getSuppressed"); j++) {
        }
    }
}
