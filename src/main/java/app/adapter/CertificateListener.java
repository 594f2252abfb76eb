package app.adapter;

/**
 * Row callback of {@link CerEnterAdapter}; the row click listeners cast it to the certificate
 * entry helper.
 */
public interface CertificateListener {
}
