/*
 * Value object holding a Uri and a title, both copied from a BitDecoder's fields, with equality
 * and hash based on both.
 */
package app.core;

import android.net.Uri;

public final class UriItem implements Bundleable {

    public static final UriItem EMPTY;
    public static final String KEY_TITLE;
    public static final String KEY_TYPE;
    public static final String KEY_URI;
    public static final Creator CREATOR;

    public final Uri uri;

    public final String title;

    static {
        // EMPTY, the key strings and CREATOR are made once when the class loads; the keys come
        // from Util.intToString of 0, 1 and 2.
        EMPTY = new UriItem(new BitDecoder(4, 0));
        KEY_URI = Util.intToString(0);
        KEY_TITLE = Util.intToString(1);
        KEY_TYPE = Util.intToString(2);
        CREATOR = new Creator(13);
    }

    public UriItem(BitDecoder builder)
    {
        this.uri = (Uri) builder.uri;
        this.title = (String) builder.title;
    }
    /**
     * Two items are equal when both uri and title match under Util.areEqual; any object that is
     * not a UriItem, null included, is unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UriItem)) {
            return false;
        }
        UriItem localUri = (UriItem) obj;
        if (Util.areEqual(this.uri, localUri.uri)) {
            return Util.areEqual(this.title, ((UriItem) obj).title);
        }
        return false;
    }
    /**
     * Adds the title hash to 31 times the uri hash, a null counting as 0; e.g. a null uri and a
     * title hashing to 7 give 0 * 31 + 7 = 7.
     */
    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode = this.uri == null ? 0 : this.uri.hashCode();
        int i2 = hashCode * 31;
        if (this.title != null) {
            i = this.title.hashCode();
        }
        return i2 + i;
    }
}
