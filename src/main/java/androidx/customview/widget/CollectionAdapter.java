package androidx.customview.widget;

/**
 * Marker type of the shared helper object (app.http.CompatHelper); it declares nothing.
 */
public interface CollectionAdapter {
}
