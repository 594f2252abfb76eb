/*
 * Read-only list over an array of enum constants, where lookups go by ordinal instead of scanning.
 * contains, indexOf and lastIndexOf read the slot at the element's ordinal and compare identity,
 * so they rely on entries[i].ordinal() == i, which holds for an enum's values() array. On
 * serialization the list is replaced by an EnumSerialProxy that keeps only the enum class, and
 * reading it back rebuilds the list from that class's constants.
 */
package app.enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;

import app.internal.StringUtils2;

public final class EnumEntriesList<T extends Enum<T>> extends AbstractList<T> implements EnumEntries<T>, Serializable {
    /**
     * Stored as passed to the constructor, without a copy; get and every lookup read this array
     * directly.
     */
    private final T[] entries;

    /**
     * Any non-Enum, null included, gives false. An Enum of another type passes the unchecked cast,
     * then fails the identity test in contains(T).
     */
    @Override
    public final boolean contains(Object element) {
        if (element instanceof Enum)
            return contains((T) element);
        return false;
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof Enum)
            return indexOf((T) element);
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof Enum)
            return lastIndexOf((T) element);
        return -1;
    }

    public boolean contains(T element) {
        StringUtils2.checkNotNullParameter(element, "element");
        T[] contains = this.entries;
        int indexOf = element.ordinal();
        StringUtils2.checkNotNullParameter(contains, "<this>");
        // Example: for constants {A, B, C}, B has ordinal 1 and entries[1] is B, so the result is
        // true. An ordinal past the end picks null, which never equals a non-null element.
        return (indexOf >= 0 && indexOf <= contains.length - 1 ? contains[indexOf] : null) == element;
    }

    @Override
    public T get(int index) {
        T[] array = this.entries;
        int size = array.length;
        kotlin.collections.ListIndexChecks.checkElementIndex(index, size);
        return array[index];
    }

    @Override
    public int getSize() {
        return this.entries.length;
    }

    public int indexOf(T element) {
        StringUtils2.checkNotNullParameter(element, "element");
        int indexOf = element.ordinal();
        T[] contains = this.entries;
        StringUtils2.checkNotNullParameter(contains, "<this>");
        return (indexOf >= 0 && indexOf <= contains.length - 1 ? contains[indexOf] : null) != element ? -1 : indexOf;
    }

    /**
     * With one slot per ordinal, the last index equals the first. This call goes through
     * indexOf(Object) and back to indexOf(T).
     */
    public int lastIndexOf(T element) {
        StringUtils2.checkNotNullParameter(element, "element");
        return indexOf((Object) element);
    }

    public EnumEntriesList(T[] entries) {
        StringUtils2.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    /**
     * Java serialization calls this on write, so the stream carries the proxy instead of the
     * constants array.
     */
    private final Object writeReplace() {
        return new EnumSerialProxy(entries);
    }
}
