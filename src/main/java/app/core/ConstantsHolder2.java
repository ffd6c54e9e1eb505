/*
 * Holds one shared Base64Alphabets instance as an interface constant.
 */
package app.core;

public interface ConstantsHolder2 {
    public static final Base64Alphabets DEFAULT = new Base64Alphabets();
}
