package net.renvonia.common.util;

/** Builds a request URL: raw text is appended as it is, a name and value as "&name=value". */
public class QueryBuilder {
    private final StringBuilder sb;

    public QueryBuilder(String base) {
        sb = new StringBuilder(base);
    }

    public QueryBuilder append(String text) {
        sb.append(text);
        return this;
    }

    public QueryBuilder append(String name, String value) {
        sb.append('&').append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
