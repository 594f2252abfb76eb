package net.renvonia.common.util;

import java.util.List;

import app.util.StringUtils2;

public final class StringUtil {

    private StringUtil() {
    }

    public static String joinStringArray(List list, String separator) {
        return StringUtils2.join(separator, list);
    }

    public static List<String> parseString2ListByCustomerPattern(String regex, String text) {
        return StringUtils2.split(regex, text);
    }

    /** The text without spaces, tabs and line breaks. */
    public static String replaceBlank(String text) {
        return text == null ? "" : text.replaceAll("\\s*|\t|\r|\n", "");
    }
}
