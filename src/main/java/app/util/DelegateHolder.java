package app.util;

import androidx.appcompat.app.DelegateToken;

/**
 * Single shared instance, created once when this class is first loaded.
 */
public abstract class DelegateHolder {
    public static final DelegateToken delegate = new DelegateToken(11);
}
