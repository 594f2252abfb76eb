package app.util2;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * The trusted root certificates, read from a bks key store.
 */
public final class RootCaStore {
    public final KeyStore keyStore;

    /** Reads the store (empty password) and closes the stream. */
    public RootCaStore(InputStream stream) throws IOException, GeneralSecurityException {
        try {
            keyStore = KeyStore.getInstance("bks");
            keyStore.load(stream, "".toCharArray());
        } finally {
            stream.close();
        }
    }
}
