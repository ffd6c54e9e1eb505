package app.core;

import java.util.Comparator;

/**
 * A comparison chain whose outcome is already decided: every further step is skipped and
 * getResult() gives the stored sign.
 */
public final class IntOrdering extends Ordering2 {
    public final int result;

    public IntOrdering(int result) {
        this.result = result;
    }

    @Override
    public final Ordering2 compareBooleans(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final Ordering2 compareBooleansReversed(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final Ordering2 compareInts(int i, int i2) {
        return this;
    }

    @Override
    public final Ordering2 compareObjects(Object obj, Object obj2, Comparator comparator) {
        return this;
    }

    @Override
    public final int getResult() {
        return result;
    }
}
