package app.agc;

import android.view.InflateException;
import android.view.MenuItem;

import java.lang.reflect.Method;

/**
 * Calls a public method on target by name. The method takes one MenuItem.
 */
public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public static final Class[] paramTypes = new Class[]{MenuItem.class};
    public final Method method;
    public final Object target;

    public MenuItemClickHandler(Object target, String methodName) {
        this.target = target;
        Class<?> cls = target.getClass();
        try {
            // Resolving the method here makes a bad name fail at construction, as an
            // InflateException, rather than on the first click.
            this.method = cls.getMethod(methodName, paramTypes);
        } catch (Exception e) {
            InflateException inflateException = new InflateException(android.support.v4.media.StringConcat.builder("Couldn't resolve menu item onClick handler ", methodName, " in class ").append(cls.getName()).toString());
            inflateException.initCause(e);
            throw inflateException;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem itemId) {
        try {
            // A boolean return value is passed through, and any other return type counts as
            // handled (true). Invocation errors are rethrown unchecked.
            if (this.method.getReturnType() == Boolean.TYPE) {
                return ((Boolean) this.method.invoke(this.target, itemId)).booleanValue();
            }
            this.method.invoke(this.target, itemId);
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
