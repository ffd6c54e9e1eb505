/*
 * Provides four shared SessionToken instances built once at class load, one for each pairing of no
 * alphabet or Base64Alphabets.DEFAULT with the retained flag false or true.
 */
package app.core;

public abstract class TokenConstants {
    public static final SessionToken NULL_SESSION;
    public static final SessionToken NULL_SESSION_RETAINED;
    public static final SessionToken ROOT_SESSION;
    public static final SessionToken ROOT_SESSION_RETAINED;

    static {
        NULL_SESSION = new SessionToken(null, false);
        NULL_SESSION_RETAINED = new SessionToken(null, true);
        Base64Alphabets base64Alphabets = Base64Alphabets.DEFAULT;
        ROOT_SESSION = new SessionToken(base64Alphabets, false);
        ROOT_SESSION_RETAINED = new SessionToken(base64Alphabets, true);
    }
}
