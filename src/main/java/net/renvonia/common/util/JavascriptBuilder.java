package net.renvonia.common.util;

/** Builds a "javascript:" call: the prefix holds the function name and "(", then the arguments. */
public class JavascriptBuilder {
    private final StringBuilder sb;

    public JavascriptBuilder(String prefix) {
        sb = new StringBuilder(prefix);
    }

    /** A string argument in double quotes. */
    public void appendString(String value) {
        sb.append('"').append(value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
    }

    public void appendInteger(int value) {
        sb.append(value);
    }

    public void appendSperator() {
        sb.append(',');
    }

    public void appendEnd() {
        sb.append(')');
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
