package app.webmap;

/**
 * The map side that MapJsInterface reports page events to.
 */
public interface MapCallback {
}
