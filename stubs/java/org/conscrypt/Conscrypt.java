// Stand-in for Conscrypt (org.conscrypt): the real provider needs native code; no socket here
// is a Conscrypt socket.
package org.conscrypt;

import javax.net.ssl.SSLSocket;

public final class Conscrypt {
    private Conscrypt() {
    }

    public static boolean isConscrypt(SSLSocket socket) {
        return false;
    }
}
