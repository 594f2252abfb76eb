package x4;

/**
 * A named marker value, compared by identity (for example CLOSED_EMPTY).
 */
public final class Symbol {
    public final String symbol;
    public final int kind;

    public Symbol(String name, int kind) {
        this.symbol = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
