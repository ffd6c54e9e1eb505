/*
 * Describes one connection configuration: whether it uses TLS, the allowed cipher suite and TLS
 * version names, and whether TLS extensions are supported. The static block builds three specs
 * from `ConnectionSpecBuilder` but keeps only `MODERN_TLS` (16 suites, TLS 1.3 and 1.2), plus a
 * non-TLS `CLEARTEXT`. A null name array means no restriction: the list accessors return null,
 * `isCompatible` skips that check, and `toString` prints "[all enabled]". `equals` and `hashCode`
 * look at the arrays and the extension flag only for TLS specs, so every non-TLS spec is equal to
 * every other.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class TlsConnectionSpec {

    public static final TlsConnectionSpec MODERN_TLS;
    /**
     * Has `isTls` false, so `isCompatible` returns false for it with any socket.
     */
    public static final TlsConnectionSpec CLEARTEXT;
    public final boolean isTls;
    public final boolean supportsTlsExtensions;
    /**
     * Null means any cipher suite the socket enables is accepted.
     */
    public final String[] cipherSuiteNames;
    public final String[] tlsVersionNames;

    static {
        // These are the same as the first nine entries of `approvedSuites`.
        CipherSuite[] restrictedSuites = {
                CipherSuite.q, CipherSuite.r, CipherSuite.s, CipherSuite.k, CipherSuite.m,
                CipherSuite.l, CipherSuite.n, CipherSuite.p, CipherSuite.o_3
        };
        CipherSuite[] approvedSuites = {
                CipherSuite.q, CipherSuite.r, CipherSuite.s, CipherSuite.k, CipherSuite.m,
                CipherSuite.l, CipherSuite.n, CipherSuite.p, CipherSuite.o_3,
                CipherSuite.i, CipherSuite.j, CipherSuite.g, CipherSuite.h, CipherSuite.e,
                CipherSuite.f, CipherSuite.d
        };
        // The restricted spec is built but not kept
        ConnectionSpecBuilder restricted = new ConnectionSpecBuilder();
        // The copy has the array's full length, so every listed suite is passed.
        restricted.cipherSuites(Arrays.copyOf(restrictedSuites, 9));
        restricted.tlsVersions(new TlsVersion[] {TlsVersion.TLS_1_3, TlsVersion.TLS_1_2});
        restricted.enableTlsExtensions();
        restricted.build();
        ConnectionSpecBuilder modern = new ConnectionSpecBuilder();
        modern.cipherSuites(Arrays.copyOf(approvedSuites, 16));
        modern.tlsVersions(new TlsVersion[] {TlsVersion.TLS_1_3, TlsVersion.TLS_1_2});
        modern.enableTlsExtensions();
        MODERN_TLS = modern.build();
        // The compatible spec is built but not kept
        ConnectionSpecBuilder compatible = new ConnectionSpecBuilder();
        compatible.cipherSuites(Arrays.copyOf(approvedSuites, 16));
        // Differs from the modern spec only by also allowing TLS 1.1 and 1.0.
        compatible.tlsVersions(new TlsVersion[] {
                TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0
        });
        compatible.enableTlsExtensions();
        compatible.build();
        CLEARTEXT = new TlsConnectionSpec(false, false, null, null);
    }

    public TlsConnectionSpec(boolean tls, boolean extensions, String[] array, String[] array2) {
        this.isTls = tls;
        this.supportsTlsExtensions = extensions;
        this.cipherSuiteNames = array;
        this.tlsVersionNames = array2;
    }

    public final List cipherSuites() {
        String[] strArr = this.cipherSuiteNames;
        if (strArr == null) {
            return null;
        }
        ArrayList list = new ArrayList<>(strArr.length);
        for (String s : strArr) {
            // Converts each name in order; the resulting list has the same length as the array.
            list.add(CipherSuite.t.X(s));
        }
        return CollectionUtils.toList(list);
    }

    /**
     * Returns true only for a TLS spec where each non-null name array shares at least one entry
     * with the socket's enabled set. Example: versions {TLSv1.3, TLSv1.2} against an enabled
     * {TLSv1.2} passes, and the suite check follows.
     */
    public final boolean isCompatible(SSLSocket sSLSocket) {
        if (!this.isTls) {
            return false;
        }
        String[] strArr = this.tlsVersionNames;
        if (strArr != null && !Util.hasIntersection(strArr, sSLSocket.getEnabledProtocols(), StringComparator.INSTANCE)) {
            return false;
        }
        String[] strArr2 = this.cipherSuiteNames;
        // Suite names are matched with a different comparator than the `StringComparator` used for
        // versions.
        return strArr2 == null || Util.hasIntersection(strArr2, sSLSocket.getEnabledCipherSuites(), CipherSuite.b);
    }

    public final List tlsVersions() {
        String[] strArr = this.tlsVersionNames;
        if (strArr == null) {
            return null;
        }
        ArrayList list = new ArrayList<>(strArr.length);
        for (String s : strArr) {
            // Each Java protocol name is mapped in array order.
            list.add(TlsVersionLookup.fromJavaName(s));
        }
        return CollectionUtils.toList(list);
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails the `instanceof` test and returns false.
        if (!(obj instanceof TlsConnectionSpec)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        TlsConnectionSpec other = (TlsConnectionSpec) obj;
        if (this.isTls != other.isTls) {
            return false;
        }
        // Arrays are compared element by element, so equal contents match even when they are
        // distinct array objects.
        if (this.isTls) {
            return Arrays.equals(this.cipherSuiteNames, other.cipherSuiteNames) && Arrays.equals(this.tlsVersionNames, other.tlsVersionNames) && this.supportsTlsExtensions == other.supportsTlsExtensions;
        }
        // Two non-TLS specs are equal whatever their arrays hold.
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 17;
        if (this.isTls) {
            // Computes ((hash(suites) + 527) * 31 + hash(versions)) * 31, where 527 is the seed 17
            // times 31.
            int hashCode = (((Arrays.hashCode(this.cipherSuiteNames) + 527) * 31) + Arrays.hashCode(this.tlsVersionNames)) * 31;
            i = !this.supportsTlsExtensions ? 1 : 0;
            return hashCode + i;
        }
        // Matches `equals`: every non-TLS spec hashes to 17.
        return 17;
    }

    @Override
    public final String toString() {
        // A non-TLS spec prints only "ConnectionSpec()", and null lists print as "[all enabled]".
        return !this.isTls ? "ConnectionSpec()" : "ConnectionSpec(cipherSuites=" + Objects.toString(cipherSuites(), "[all enabled]") + ", tlsVersions=" + Objects.toString(tlsVersions(), "[all enabled]") + ", supportsTlsExtensions=" + this.supportsTlsExtensions + ")";
    }
}
