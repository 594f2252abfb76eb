package app.res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class IDs extends app.res.ViewIds {
}
