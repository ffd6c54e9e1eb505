package app.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Declares keys that write themselves into a MessageDigest, share a UTF-8 charset and redeclare
 * equals and hashCode.
 */
public interface Key {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
