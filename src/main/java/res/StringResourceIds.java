package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.StringResourceIds.
 */
public abstract class StringResourceIds extends app.res.StringResourceIds {
}
