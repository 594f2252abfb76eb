package x4;

/**
 * A named marker value, compared by identity (for example CLOSED_EMPTY).
 */
public final class c_2 {
    public final String a;
    public final int b;

    public c_2(String name, int kind) {
        this.a = name;
        this.b = kind;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
