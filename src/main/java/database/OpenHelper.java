package database;

/**
 * Opens the database that a configuration names.
 */
public interface OpenHelper {

    /** Told when the database is created or its version changes. */
    interface Callback {
    }
}
