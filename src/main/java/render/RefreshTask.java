package render;

/**
 * Work that a refresh loop runs about fifty times a second.
 */
public interface RefreshTask {
    void refresh();
}
