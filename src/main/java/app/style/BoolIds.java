package app.style;

/**
 * Resource ids under the name these callers use; the values are those of the generated R.
 */
public abstract class BoolIds {
    public static int abc_action_bar_embed_tabs = androidx.appcompat.R.bool.abc_action_bar_embed_tabs;
}
