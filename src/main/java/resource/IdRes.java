package resource;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class IdRes extends app.res.ViewIds {
}
