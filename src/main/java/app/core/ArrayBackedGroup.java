/*
 * Wraps a FontEntry array, stored without copying, as an ItemGroup.
 */
package app.core;

public final class ArrayBackedGroup implements ItemGroup {

    public final FontEntry[] groups;

    public ArrayBackedGroup(FontEntry[] groups) {
        this.groups = groups;
    }
}
