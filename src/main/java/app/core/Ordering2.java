package app.core;

import java.util.Comparator;

// Chain of comparisons: each step returns the chain to continue with, and the
// final outcome is read with getResult().
public abstract class Ordering2 {
    public static final CompareOrdering EQUAL = new CompareOrdering();
    /**
     * LESS is built with -1 and GREATER with 1, the signs a Comparator returns for those outcomes.
     */
    public static final IntOrdering LESS = new IntOrdering(-1);
    public static final IntOrdering GREATER = new IntOrdering(1);

    public abstract Ordering2 compareBooleans(boolean z, boolean z2);
    public abstract Ordering2 compareBooleansReversed(boolean z, boolean z2);
    public abstract Ordering2 compareInts(int i, int i2);
    public abstract Ordering2 compareObjects(Object obj, Object obj2, Comparator comparator);
    public abstract int getResult();
}
