package lazy;

import kotlin.Lazy;
import functional.Initializer;
import app.http.CompatHelper;
import util.StringUtils2;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lazy holder safe across threads. Racing threads may each run the initializer, but only the first
 * value stored is kept, and every caller returns it.
 */
public final class SynchronizedLazy implements Lazy, Serializable {

    public static final SynchronizedLazyCompanion Companion;
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER;
    private volatile Initializer initializer;

    private volatile Object _value;

    private final Object finalValue;


    public SynchronizedLazy(Initializer initializer)
    {
        StringUtils2.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        CompatHelper fallbackCompat = CompatHelper.fallbackCompat;
        // fallbackCompat is the not-yet-initialized marker, compared by identity. If the
        // initializer returns that same object, the holder still counts as uninitialized.
        _value = fallbackCompat;
        finalValue = fallbackCompat;
    }

    @Override
    public Object getValue(){
        Object current = _value;
        CompatHelper uninitialized = CompatHelper.fallbackCompat;
        // Fast path once a value has been published.
        if(current != uninitialized)
            return current;
        Initializer initializer = this.initializer;
        if(initializer != null) {
            // Runs without a lock, so concurrent callers may each invoke the initializer.
            Object newValue = initializer.invoke();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
            boolean success;
            while(true) {
                // Only the first successful compare-and-set publishes. Losing threads discard
                // their own result.
                if(updater.compareAndSet(this, uninitialized, newValue)) {
                    success = true;
                } else {
                    // retry only while no other thread has published a value
                    if(updater.get(this) == uninitialized)
                        continue;
                    success = false;
                }
                break;
            }
            if(success) {
                // Cleared after publishing so the initializer can be garbage collected.
                this.initializer = null;
                return newValue;
            }
        }
        // Reached when another thread published first or had already cleared the initializer.
        return _value;
    }
    private final Object writeReplace() {
        // Serializes as an InitializedValue, forcing initialization first.
        return new InitializedValue(getValue());
    }
    public boolean isInitialized() {
        return _value != CompatHelper.fallbackCompat;
    }
    @Override
    public String toString()
    {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
    static {
        Companion = new SynchronizedLazyCompanion();
        // The name must match the volatile _value field exactly; otherwise the updater fails at
        // class load.
        AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(lazy.SynchronizedLazy.class, Object.class, "_value");
        VALUE_UPDATER = updater;
    }



}
