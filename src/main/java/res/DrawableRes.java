package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.DrawableIds.
 */
public abstract class DrawableRes extends app.res.DrawableIds {
    public static int iv_down = app.res.Drawable2.iv_down;
    public static int iv_up = app.res.Drawable2.iv_up;
}
