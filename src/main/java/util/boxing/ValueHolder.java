package util.boxing;

/**
 * Marks a class that holds a boxed value.
 */
public interface ValueHolder {
}
