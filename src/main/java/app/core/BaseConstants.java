/*
 * Defines a shared key string from Util.toKeyString(0) and a Creator(20).
 */
package app.core;

public abstract class BaseConstants implements Bundleable {
    public static final String KEY_NUMBER = Util.toKeyString(0);
    public static final Creator CACHE = new Creator(20);
}
