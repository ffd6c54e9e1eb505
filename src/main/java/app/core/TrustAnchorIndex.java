/*
 * Finds the issuer of a certificate among a fixed set. The constructor groups the certificates by
 * subject name, keeping insertion order and dropping duplicates. processCertificate takes the
 * group whose name matches the certificate's issuer and returns the first member whose public key
 * verifies the certificate's signature, or null if none does. Equality and hash code depend only
 * on that index.
 */
package app.core;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustAnchorIndex implements CertificateProcessor {
    public final LinkedHashMap index;

    public TrustAnchorIndex(X509Certificate... x509CertificateArr) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.index = linkedHashMap;
    }

    @Override
    public final X509Certificate processCertificate(X509Certificate x509Certificate) {
        // Matching is by name first; a certificate whose issuer name has no group returns null
        // without any signature check.
        Iterable<X509Certificate> iterable = (Set) this.index.get(x509Certificate.getIssuerX500Principal());
        if (iterable == null) {
            return null;
        }
        for (X509Certificate x509Certificate2 : iterable) {
            try {
                // verify throws when the key does not match; the exception is swallowed so the
                // next certificate with the same subject name is tried.
                x509Certificate.verify(x509Certificate2.getPublicKey());
                return x509Certificate2;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof TrustAnchorIndex) && Util.areEqual(((TrustAnchorIndex) obj).index, this.index));
    }

    @Override
    public final int hashCode() {
        return this.index.hashCode();
    }
}
