package app.config;

import app.store.SharedDefaults;

/**
 * Holds one SharedDefaults instance, built with argument 0 when the class loads.
 */
public abstract class DefaultsHolder {

    public static final SharedDefaults sharedInstance = new SharedDefaults(0);
}
