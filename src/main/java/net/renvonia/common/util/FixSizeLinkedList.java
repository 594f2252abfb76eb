package net.renvonia.common.util;

import java.util.LinkedList;

/** A list that drops its first element once it holds more than capacity. */
public class FixSizeLinkedList<T> extends LinkedList<T> {
    private final int capacity;

    public FixSizeLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(T item) {
        if (size() + 1 > capacity) {
            super.removeFirst();
        }
        return super.add(item);
    }
}
