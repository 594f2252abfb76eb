package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.StringResourceIds.
 */
public abstract class StringIds extends app.res.StringResourceIds {
}
