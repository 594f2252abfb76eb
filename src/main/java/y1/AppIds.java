package y1;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class AppIds extends app.res.ViewIds {
}
