package app.text;

/**
 * String joining helpers. Each builder method starts a StringBuilder with the given text; the
 * append methods add the parts in order and return the finished string.
 */
public final class StringBuilderUtil {

    private StringBuilderUtil() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String orDefault(String text, String fallback) {
        return text != null ? text : fallback;
    }

    public static String appendString(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String appendInt(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
