package kotlin.collections;

/**
 * Read-only list base: subclasses give get(int) and getSize().
 */
public abstract class g_2<E> extends AbstractList<E> {
}
