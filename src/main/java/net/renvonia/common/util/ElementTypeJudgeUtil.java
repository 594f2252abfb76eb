package net.renvonia.common.util;

/** Null values as 0 and "". */
public final class ElementTypeJudgeUtil {

    private ElementTypeJudgeUtil() {
    }

    public static int JudgeIntegerNull(Integer value) {
        return value == null ? 0 : value.intValue();
    }

    public static String JudgeStringNull(String value) {
        return value == null ? "" : value;
    }
}
