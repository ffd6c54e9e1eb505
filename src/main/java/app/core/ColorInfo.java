/*
 * Holds three integer color codes and an optional byte array as a value compared field by field,
 * with its hash computed once and cached. Two static helpers map selected input codes to output
 * codes and return -1 for any other input.
 */
package app.core;

import java.util.Arrays;

public final class ColorInfo implements Bundleable {

    public static final String KEY_ONE = Util.toKeyString(0);
    public static final String KEY_TWO = Util.toKeyString(1);
    public static final String KEY_THREE = Util.toKeyString(2);
    public static final String KEY_FOUR = Util.toKeyString(3);
    public static final MultiModeFactory SIZED_POOL = new MultiModeFactory(23);

    public final int primaries;
    public final int transfer;
    public final int matrix;
    public final byte[] data;
    /**
     * Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
     * call, with the same result.
     */
    public int hashCache;

    public ColorInfo(int one, int two, int three, byte[] four) {
        primaries = one;
        transfer = two;
        matrix = three;
        data = four;
    }

    /**
     * Inputs 4 through 7 all map to 2, 1 maps to 1 and 9 maps to 6. For example,
     * mapPrimariesCode(5) breaks out of the switch with i = 2 and returns it.
     */
    public static int mapPrimariesCode(int one) {
        int i;
        switch (one) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                i = 2;
                break;
            case 9:
                return 6;
            default:
                return -1;
        }
        return i;
    }

    /**
     * Inputs 1, 6 and 7 share the result 3, 16 gives 6, 18 gives 7, and anything else gives -1.
     */
    public static int mapTransferCode(int one) {
        switch (one) {
            case 1:
            case 6:
            case 7:
                return 3;
            case 16:
                return 6;
            case 18:
                return 7;
            default:
                return -1;
        }
    }

    @Override
    public final boolean equals(Object thing) {
        if (this == thing) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means only another ColorInfo can be
        // equal.
        boolean isKnownColor = (thing != null && ColorInfo.class == thing.getClass());
        if (isKnownColor) {
            ColorInfo other = (ColorInfo) thing;
            isKnownColor = (primaries == other.primaries
                    && transfer == other.transfer
                    && matrix == other.matrix
                    && Arrays.equals(data, other.data)
            );
        }
        return isKnownColor;
    }

    @Override
    public final int hashCode() {
        if (hashCache == 0) {
            // Example: primaries 1, transfer 3, matrix 2 give (528 * 31 + 3) * 31 + 2 = 507503,
            // and with null data (hash 0) the final value is 31 * 507503 = 15732593.
            int result = ((primaries + 527) * 31 + transfer) * 31 + matrix;
            result = 31 * result + Arrays.hashCode(data);
            hashCache = result;
        }
        return hashCache;
    }

    @Override
    public final String toString() {
        // Only whether data is non-null is printed, not the bytes themselves.
        return "ColorInfo(" +  primaries + ", " + transfer  + ", " + matrix + ", " + (data != null) + ")";
    }
}
