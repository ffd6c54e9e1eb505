/*
 * Holds two shared int arrays of fixed numeric ids, styleAttrs with seven entries and layoutAttrs
 * with ten, for other code to read.
 */
package app.core;

public abstract class AttrIdLists {
    public static final int[] styleAttrs = new int[]{2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005};
    public static final int[] layoutAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968997, 2130969006, 2130969007, 2130969008, 2130969782};
}
