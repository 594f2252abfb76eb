package kotlin.text;

import java.nio.charset.Charset;

/**
 * The charsets the buffer code reads and writes text with.
 */
public final class CharsetHolder {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
