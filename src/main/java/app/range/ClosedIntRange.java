package app.range;

/**
 * Closed int range first..last; contains(value) tells whether value lies in it.
 */
public final class ClosedIntRange {
    public final int first;
    public final int last;

    public ClosedIntRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public final boolean contains(int value) {
        return this.first <= value && value <= this.last;
    }
}
