package text;

import java.io.File;

public final class PathUtil {

    private PathUtil() {
    }

    /** The path of name inside the folder dir. */
    public static String join(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
