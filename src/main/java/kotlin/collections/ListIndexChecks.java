package kotlin.collections;

/**
 * Index checks of the list implementations.
 */
public final class ListIndexChecks {

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
