package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.DrawableIds.
 */
public abstract class Drawables extends app.res.DrawableIds {
}
