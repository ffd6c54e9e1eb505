/*
 * Declares one operation that takes an X.509 certificate and returns one.
 */
package app.core;

import java.security.cert.X509Certificate;

public interface CertificateProcessor {
    public X509Certificate processCertificate(X509Certificate x509Certificate);
}
