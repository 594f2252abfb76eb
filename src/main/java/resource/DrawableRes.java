package resource;

/**
 * Resource ids under the name these callers use; the values are those of app.res.DrawableIds.
 */
public abstract class DrawableRes extends app.res.DrawableIds {
}
