package app.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every check is handed to the platform's default X509 trust manager.
 */
public final class TrustAllManager implements X509TrustManager {
    private final X509TrustManager platformManager = platformTrustManager();

    /**
     * Takes the first X509TrustManager the default factory yields and throws IllegalStateException
     * if the factory fails or has none.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        this.platformManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        this.platformManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return this.platformManager.getAcceptedIssuers();
    }
}
