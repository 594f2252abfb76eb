package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Drawable2.
 */
public abstract class DrawableIds2 extends app.res.Drawable2 {
}
