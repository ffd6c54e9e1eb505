/*
 * Names a value with a non-empty string key and pairs it with a DigestUpdater. Equality and
 * hashing use the key alone, so two options with the same key but different values are equal.
 */
package app.core;

import android.text.TextUtils;

public final class Option {

    /**
     * No-op updater used by of().
     */
    public static final DigestUpdater DEFAULT_TRANSCODER = (array, value, messageDigest) -> { };

    public final String key;
    public final Object value;
    public final DigestUpdater codec;

    /**
     * Declared volatile, so a reference stored by one thread is visible to other threads.
     */
    public volatile byte[] cachedBytes;

    public Option(String key, Object value, DigestUpdater codec) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.codec = codec;
    }

    /**
     * The argument order is value first, then key.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_TRANSCODER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        String prefix = "Option{" + "key='";
        return CodeModeTable.appendTwoStrings(new StringBuilder(prefix), key, "'}");
    }
}
