package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Drawable2.
 */
public abstract class MipmapIds extends app.res.Drawable2 {
}
