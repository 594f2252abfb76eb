package app.res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Color2.
 */
public abstract class ColorIds extends app.res.Color2 {
}
