/*
 * Pairs a MessageDigest with its own ReleasableGuard, created per instance and handed out through
 * getGuard, so every caller of one instance shares the same guard.
 */
package app.core;

import java.security.MessageDigest;

public final class DigestState implements GuardProvider {
    public final MessageDigest digest;
    public final ReleasableGuard state = new ReleasableGuard();


    public DigestState(final MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final ReleasableGuard getGuard() {
        return this.state;
    }
}
