/*
 * Key pairing a MovieListState with a start and end index; equality ignores the case of the item
 * name.
 */
package app.core;

public final class MediaItemKey {
    public final MovieListState item;
    public final int startIndex;
    public final int endIndex;

    public MediaItemKey(MovieListState item, int startIndex, int endIndex) {
        this.item = item;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MediaItemKey) {
            MediaItemKey other = (MediaItemKey) obj;
            // Two keys with null items are equal whatever their indices; a null item never equals
            // a non-null one.
            if (other.item == null && this.item == null) {
                return true;
            }
            if (other.item != null && this.item != null) {
                // Items must also share the selected flag, which the hash leaves out; keys that
                // are equal still hash alike.
                if (other.item.selected != this.item.selected) {
                    return false;
                }
                if (other.item.name.equalsIgnoreCase(this.item.name) && other.startIndex == this.startIndex && other.endIndex == this.endIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.item == null) {
            return 0;
        }
        // Each character is folded through upper and then lower case, so names differing only in
        // case hash alike, matching equalsIgnoreCase. For start 2 and end 5 the seed is 31*2+5 =
        // 67.
        int h = 31 * this.startIndex + this.endIndex;
        String name = this.item.name;
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
            }
        }
        return h;
    }
}
