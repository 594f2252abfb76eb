package app.keyvalue;

/**
 * Looks up a string by key and falls back to the caller's default value.
 */
public interface KeyValueSource {
    String getString(String key, String defaultValue);
}
