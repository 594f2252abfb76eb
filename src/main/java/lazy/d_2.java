package lazy;

/**
 * A value computed on first use.
 */
public interface d_2 {
    Object getValue();
}
