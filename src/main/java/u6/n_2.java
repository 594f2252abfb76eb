package u6;

/**
 * An immutable run of bytes.
 */
public class n_2 {
    public final byte[] a;

    public n_2(byte[] data) {
        this.a = data;
    }

    public int size() {
        return a.length;
    }
}
