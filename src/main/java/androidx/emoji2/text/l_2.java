package androidx.emoji2.text;

/**
 * Lock of the emoji handling.
 */
public final class l_2 {
    public static final Object i = new Object();
}
