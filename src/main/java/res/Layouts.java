package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Layout2.
 */
public abstract class Layouts extends app.res.Layout2 {
}
