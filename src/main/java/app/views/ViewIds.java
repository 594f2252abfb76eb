package app.views;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class ViewIds extends app.res.ViewIds {
}
