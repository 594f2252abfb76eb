package net.renvonia.cmsv7.push.jiGuang;

public class ExampleUtil {

    /** A null, empty or blank text counts as empty. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
