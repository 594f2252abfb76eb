package androidx.emoji2.text;

/**
 * Lock of the emoji handling.
 */
public final class EmojiLock {
    public static final Object LOCK = new Object();
}
