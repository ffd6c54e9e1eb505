/*
 * Wraps a CheckedItemSet and reports whether any of the given indexes is set in its checkedItems;
 * equality and hash code follow the wrapped set.
 */
package app.core;

public final class IntFlags {

    private final CheckedItemSet flags;

    public IntFlags(CheckedItemSet flags) { this.flags = flags; }

    /**
     * No arguments give false; every index is read, with no early exit.
     */
    public boolean containsAny(int... items) {
        boolean result = false;
        for (final int it: items) result |= flags.checkedItems.get(it);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntFlags)) return false;
        IntFlags intFlags = (IntFlags) o;
        return flags.equals(intFlags.flags);
    }

    @Override
    public int hashCode() { return flags.hashCode(); }
}
