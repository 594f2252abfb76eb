package androidx.emoji2.text;

import app.range.CoordinateConverter;

/**
 * Loads the emoji data in the background and reports to the given callback.
 */
public interface MetadataRepoLoader {
    void load(CoordinateConverter converter);
}
