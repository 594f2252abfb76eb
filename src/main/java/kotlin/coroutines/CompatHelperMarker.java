package kotlin.coroutines;

/**
 * Marker type of the shared helper object (app.http.CompatHelper); it declares nothing.
 */
public interface CompatHelperMarker {
}
