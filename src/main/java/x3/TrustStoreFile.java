package x3;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The trust store file the app keeps in its own files.
 */
public final class TrustStoreFile {

    /** The saved hmsrootcas.bks in the app's files directory, or null when there is none. */
    public static InputStream openFromFiles(Context context) {
        File file = new File(context.getFilesDir(), "hmsrootcas.bks");
        if (!file.exists()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
