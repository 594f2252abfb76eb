package lazy;

import kotlin.Lazy;
import functional.Initializer;
import app.http.CompatHelper;
import util.StringUtils2;

import java.io.Serializable;

/**
 * Lazy holder with no synchronization. Concurrent getValue calls may each run the initializer and
 * overwrite each other's value.
 */
public final class UnsafeLazy implements Lazy, Serializable{

    private Initializer initializer;


    private Object _value;

    public UnsafeLazy(Initializer initializer)
    {
        StringUtils2.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        _value = CompatHelper.fallbackCompat;
    }

    @Override
    public Object getValue()
    {
        if(_value == CompatHelper.fallbackCompat){
            Initializer initializer = this.initializer;
            // The initializer is cleared only after a value is stored, so it is non-null while the
            // marker remains.
            StringUtils2.checkNotNull(initializer);
            // If invoke throws, the marker and the initializer stay, so the next call retries.
            _value = initializer.invoke();
            this.initializer = null;
        }
        return _value;
    }

    /**
     * Serializes as an InitializedValue, forcing initialization first.
     */
    private final Object writeReplace()
    {
        return new InitializedValue(getValue());
    }


    public boolean isInitialized()
    {
        return _value != CompatHelper.fallbackCompat;
    }
    @Override
    public String toString()
    {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
