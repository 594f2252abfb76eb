package app.sort;

import app.util.StringUtils2;

import java.util.Comparator;

public final class ReverseOrderComparator implements java.util.Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final int compare(Object a, Object b) {
        Comparable comparable = (Comparable) a;
        Comparable comparable2 = (Comparable) b;
        StringUtils2.checkNotNullParameter(comparable, "a");
        StringUtils2.checkNotNullParameter(comparable2, "b");
        // The arguments are swapped, so larger values sort first.
        return comparable2.compareTo(comparable);
    }

    /**
     * Reversing again returns the natural-order singleton, so a double reversal restores the
     * original order.
     */
    @Override
    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
