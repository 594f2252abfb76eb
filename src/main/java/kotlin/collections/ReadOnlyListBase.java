package kotlin.collections;

/**
 * Read-only list base: subclasses give get(int) and getSize().
 */
public abstract class ReadOnlyListBase<E> extends AbstractList<E> {
}
