package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class Ids extends app.res.ViewIds {
}
