package lazy;

import kotlin.Lazy;

import java.io.Serializable;

/**
 * Holds an already computed value. SynchronizedLazy and UnsafeLazy serialize as this, so
 * isInitialized is always true.
 */
public final class InitializedValue implements Lazy, Serializable {

    private final Object value;
    @Override
    public Object getValue()
    {
        return value;
    }

    public InitializedValue(Object value)
    {
        this.value = value;
    }

    public boolean isInitialized() {
        return true;
    }
    @Override
    public String toString()
    {
        return String.valueOf(getValue());
    }
}
