package net.renvonia.common.util;

public final class IntervalUtil {

    private IntervalUtil() {
    }

    /** The smallest 1, 2 or 5 times a power of ten that is at least max (at least 10), the span of a chart axis. */
    public static int judgeValueIntervalSize(int max) {
        int bound = 10;
        while (bound < max) {
            if (bound * 2 >= max) {
                bound *= 2;
            } else if (bound * 5 >= max) {
                bound *= 5;
            } else {
                bound *= 10;
            }
        }
        return bound;
    }
}
