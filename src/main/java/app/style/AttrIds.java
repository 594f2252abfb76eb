package app.style;

/**
 * Resource ids under the name these callers use; the values are those of the generated R.
 */
public abstract class AttrIds {
    public static int actionBarStyle = androidx.appcompat.R.attr.actionBarStyle;
}
