package app.util2;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * The trusted root certificates, read from a bks key store.
 */
public final class d_2 {
    public final KeyStore a;

    /** Reads the store (empty password) and closes the stream. */
    public d_2(InputStream stream) throws IOException, GeneralSecurityException {
        try {
            a = KeyStore.getInstance("bks");
            a.load(stream, "".toCharArray());
        } finally {
            stream.close();
        }
    }
}
