package app.res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Layout2.
 */
public abstract class LayoutIds extends app.res.Layout2 {
}
