/*
 * Contract for deciding whether two ArrayLists count as equal.
 */
package app.core;

import java.util.ArrayList;

public interface ListComparator {
    boolean areEqual(ArrayList first, ArrayList second);
}
