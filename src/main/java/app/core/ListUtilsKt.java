/*
 * Appends every element of one list to an ArrayList after a not-null check on the source.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class ListUtilsKt extends BaseAnimator {
    public static final void addAllTo(List elements, ArrayList list) {
        ApiClient.checkNotNull(elements, "elements");
        list.addAll(elements);
    }
}
