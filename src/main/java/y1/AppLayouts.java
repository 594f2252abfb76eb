package y1;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Layout2.
 */
public abstract class AppLayouts extends app.res.Layout2 {
}
