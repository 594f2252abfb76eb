package bidi;

/**
 * Decides the text direction from the first characters of a text.
 */
public interface DirectionAlgorithm {
    /** 0 for right-to-left, 1 for left-to-right, 2 when the first count characters do not say. */
    int checkDirection(CharSequence text, int count);
}
