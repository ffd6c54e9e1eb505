/*
 * Declares a callback that feeds a value and a byte array into a MessageDigest.
 */
package app.core;

import java.security.MessageDigest;

public interface DigestUpdater
{
    void updateDigest(byte[] array, Object value, MessageDigest messageDigest);
}
