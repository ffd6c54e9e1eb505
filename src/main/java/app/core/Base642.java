/*
 * Builds the standard Base64 alphabet as a byte array once, during class initialization.
 */
package app.core;

public abstract class Base642 {

    public static final byte[] standardAlphabet;

    static {
        ByteChunk instance = ByteChunk.DEFAULT;
        // The 64 characters are, in order, the letters A to Z, then a to z, then 0 to 9, then '+'
        // and '/'.
        standardAlphabet = TextBytes.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        TextBytes.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

}
