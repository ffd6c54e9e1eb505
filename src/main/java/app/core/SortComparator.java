/*
 * A single Comparator whose sortMode decides both the object types it expects and the ordering.
 * Mode 0 orders views by Z, largest first. Modes 1 and 4 order byte arrays, mode 2 orders Bounds
 * by volume, mode 3 orders LayoutUpdate entries, and mode 5 and any other value order strings. A
 * caller must pass objects of the mode's type, or the cast in compare throws ClassCastException.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    /**
     * Set once; values outside 0 to 5 use the string ordering of the default branch.
     */
    public final int sortMode;

    public final int compareStrings(String left, String right) {
        switch (this.sortMode) {
            case 5:
                // Numeric strings in descending order
                try {
                    // Parsed as longs, larger first, so "10" sorts before "9"; text that does not
                    // parse makes the pair compare equal after the stack trace is printed.
                    if (Long.parseLong(left) > Long.parseLong(right))
                        return -1;
                    if (Long.parseLong(left) < Long.parseLong(right))
                        return 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            default:
                java.util.Objects.requireNonNull(left, "a");
                java.util.Objects.requireNonNull(right, "b");
                int min = Math.min(left.length(), right.length());
                // Characters before index 4 are not compared
                int i4 = 4;
                // Compares character by character from index 4 onward, and the first difference
                // decides; e.g. "abcdX" against "wxyzA" returns 1, because 'X' is greater than 'A'
                // and the first four characters are never checked.
                while (i4 < min) {
                    char charAt = left.charAt(i4);
                    char charAt2 = right.charAt(i4);
                    if (charAt != charAt2) {
                        return Character.compare(charAt, charAt2) < 0 ? -1 : 1;
                    }
                    i4++;
                }
                int length = left.length();
                int length2 = right.length();
                // When the compared part matches, the shorter string comes first; e.g. "abc"
                // against "abcde" skips the loop since min is 3, then returns -1.
                if (length != length2) {
                    return length < length2 ? -1 : 1;
                }
                return 0;
        }
    }

    public final int compareBytes(byte[] bytes1, byte[] bytes2) {
        switch (this.sortMode) {
            case 1:
                // Equal lengths compare byte by byte as signed differences; otherwise the length
                // difference decides.
                if (bytes1.length == bytes2.length) {
                    for (int i = 0; i < bytes1.length; i++) {
                        if (bytes1[i] != bytes2[i]) {
                            return bytes1[i] - bytes2[i];
                        }
                    }
                    return 0;
                }
                return bytes1.length - bytes2.length;
            default:
                return bytes1.length - bytes2.length;
        }
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.sortMode) {
            case 0:
                // Higher Z sorts first.
                float size1 = ViewUtils2.getZ((View) a);
                float size2 = ViewUtils2.getZ((View) b);
                if (size1 > size2) {
                    return -1;
                }
                if (size1 < size2) {
                    return 1;
                }
                return 0;
            case 1:
                return compareBytes((byte[]) a, (byte[]) b);
            case 2:
                Bounds bounds1 = (Bounds) a;
                Bounds bounds2 = (Bounds) b;
                // Inclusive box volumes, b's minus a's, so larger boxes sort first; e.g. a
                // spanning 2x2x2 = 8 and b spanning 1x1x1 = 1 gives 1 - 8 = -7, putting a ahead.
                int sizeCell1 = (bounds2.maxX - bounds2.minX + 1) * (bounds2.maxY - bounds2.minY + 1) * (bounds2.maxZ - bounds2.minZ + 1);
                int sizeCell2 = (bounds1.maxX - bounds1.minX + 1) * (bounds1.maxY - bounds1.minY + 1) * (bounds1.maxZ - bounds1.minZ + 1);
                return sizeCell1 - sizeCell2;
            case 3:
                LayoutUpdate layoutUpdate1 = (LayoutUpdate) a;
                LayoutUpdate layoutUpdate2 = (LayoutUpdate) b;
                RecyclerView view1 = layoutUpdate1.recyclerView;
                // Updates with a RecyclerView come before those without, then urgent ones, then
                // higher priority, then lower order.
                if ((view1 == null) != (layoutUpdate2.recyclerView == null)) {
                    if ((view1 == null)) {
                        return 1;
                    }
                    return -1;
                } else if (layoutUpdate1.urgent != layoutUpdate2.urgent) {
                    if (layoutUpdate1.urgent) {
                        return -1;
                    }
                    return 1;
                } else {
                    int i2 = layoutUpdate2.priority - layoutUpdate1.priority;
                    if (i2 != 0) {
                        return i2;
                    }
                    int i3 = layoutUpdate1.order - layoutUpdate2.order;
                    if (i3 != 0) {
                        return i3;
                    }
                    return 0;
                }
            case 4:
                // With sortMode 4, compareBytes takes its default branch, so the arrays compare by
                // length alone.
                return compareBytes((byte[]) a, (byte[]) b);
            case 5:
                return compareStrings((String) a, (String) b);
            default:
                // Any mode other than 5 uses the character comparison from index 4 onward.
                return compareStrings((String) a, (String) b);
        }
    }

    public SortComparator(int sortMode) {
        this.sortMode = sortMode;
    }

}
