package app.range;

/**
 * Closed int range first..last (b..c); a(value) tells whether value lies in it.
 */
public final class h_2 {
    public final int b;
    public final int c;

    public h_2(int first, int last) {
        this.b = first;
        this.c = last;
    }

    public final boolean a(int value) {
        return this.b <= value && value <= this.c;
    }
}
