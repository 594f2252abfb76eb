package app.style;

/**
 * Resource ids under the name these callers use; the values are those of the generated R.
 */
public abstract class StyleableIds {
    public static int[] ActionBar = androidx.appcompat.R.styleable.ActionBar;
    public static int ActionBar_height = androidx.appcompat.R.styleable.ActionBar_height;
}
