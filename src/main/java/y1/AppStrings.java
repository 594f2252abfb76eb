package y1;

/**
 * Resource ids under the name these callers use; the values are those of app.res.StringResourceIds.
 */
public abstract class AppStrings extends app.res.StringResourceIds {
}
