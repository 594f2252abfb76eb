package app.util;

import androidx.appcompat.app.f_2;

/**
 * Single shared instance, created once when this class is first loaded.
 */
public abstract class DelegateHolder {
    public static final f_2 delegate = new f_2(11);
}
