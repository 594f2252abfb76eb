package app.style;

/**
 * Resource ids under the name these callers use; the values are those of the generated R.
 */
public abstract class DimenIds {
    public static int abc_action_bar_stacked_max_height = androidx.appcompat.R.dimen.abc_action_bar_stacked_max_height;
}
