package kotlin.collections;

/**
 * Index checks of the list implementations.
 */
public final class c_2 {

    public static void a(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
