package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.DrawableIds.
 */
public abstract class DrawableIds extends app.res.DrawableIds {
}
