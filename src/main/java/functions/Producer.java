package functions;

/**
 * Gives a value when asked.
 */
public interface Producer {
    Object apply();
}
