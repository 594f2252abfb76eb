package util.boxing;

/**
 * Holds one int, fixed at construction.
 */
public final class IntBox implements ValueHolder {

    public final int value;

    public IntBox(int value)
    {
        this.value = value;
    }

}
