package kotlin.text;

import java.nio.charset.Charset;

/**
 * The charsets the buffer code reads and writes text with.
 */
public final class a_2 {
    public static final Charset a = Charset.forName("UTF-8");
}
