package app.resources;

/**
 * Drawable resource id. It is static but not final, so it can be reassigned at runtime.
 */
public abstract class DrawableIds {
    public static int abc_vector_test = 2131230873;
}
