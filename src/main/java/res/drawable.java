package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.DrawableIds.
 */
public abstract class drawable extends app.res.DrawableIds {
}
