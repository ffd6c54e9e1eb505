/*
 * Turns int, boolean and comparator comparisons into one of three Ordering2 constants, chosen only
 * by the sign of the result.
 */
package app.core;

import java.util.Comparator;

public final class CompareOrdering extends Ordering2 {
    public static Ordering2 fromSign(int i) {
        if (i < 0) {
            return LESS;
        }
        if (i > 0) {
            return GREATER;
        }
        return EQUAL;
    }

    @Override
    public final Ordering2 compareInts(int i, int i2) {
        return fromSign(i < i2 ? -1 : i > i2 ? 1 : 0);
    }

    @Override
    public final Ordering2 compareObjects(Object obj, Object obj2, Comparator comparator) {
        return fromSign(comparator.compare(obj, obj2));
    }

    @Override
    public final Ordering2 compareBooleans(boolean z, boolean z2) {
        // True ranks above false, so compareBooleans(true, false) gives GREATER.
        return fromSign(z == z2 ? 0 : z ? 1 : -1);
    }

    @Override
    public final Ordering2 compareBooleansReversed(boolean z, boolean z2) {
        // Same as compareBooleans with the arguments swapped, so compareBooleansReversed(true,
        // false) gives LESS.
        return fromSign(z2 == z ? 0 : z2 ? 1 : -1);
    }

    @Override
    public final int getResult() {
        return 0;
    }
}
