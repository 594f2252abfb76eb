package app.sort;

import app.util.StringUtils2;

import java.util.Comparator;

public final class NaturalOrderComparator implements java.util.Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    /**
     * Null arguments are rejected by the checks before compareTo runs.
     */
    @Override
    public final int compare(Object a, Object b) {
        Comparable comparable = (Comparable) a;
        Comparable comparable2 = (Comparable) b;
        StringUtils2.checkNotNullParameter(comparable, "a");
        StringUtils2.checkNotNullParameter(comparable2, "b");
        return comparable.compareTo(comparable2);
    }

    /**
     * Returns the shared reverse singleton instead of wrapping this comparator.
     */
    @Override
    public final Comparator reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
