// Stand-in for BCSSLSocket (BouncyCastle JSSE): the code only tests sockets against this type.
package org.bouncycastle.jsse;

public interface BCSSLSocket {
}
