/*
 * List helpers for joining elements into text, copying into a collection, and producing a list.
 */
package o;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ApiClient;
import app.core.ListUtilsKt;
import app.core.Transform;

public abstract class mp extends ListUtilsKt {
    /**
     * A separator is written before each element after the first, including the element that
     * exceeds the limit. For elements a, b, c with separator ", ", limit 2 and truncated "...",
     * the output is "a, b, ..." inside the prefix and postfix. A negative limit writes every
     * element.
     */
    public static final void joinTo(Iterable<?> iterable, StringBuilder builder, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Transform transform) throws IOException {
        ApiClient.checkNotNull(iterable, "$this$joinTo");
        ApiClient.checkNotNull(separator, "separator");
        ApiClient.checkNotNull(prefix, "prefix");
        ApiClient.checkNotNull(postfix, "postfix");
        ApiClient.checkNotNull(truncated, "truncated");
        ((Appendable) builder).append(prefix);
        int count = 0;
        for (Object element : iterable) {
            count++;
            if (count > 1) {
                ((Appendable) builder).append(separator);
            }
            if (limit >= 0 && count > limit) {
                break;
            }
            ApiClient.appendElement(builder, element, transform);
        }
        // After a break, count is limit + 1, so this test is true only when elements were cut off.
        if (limit >= 0 && count > limit) {
            ((Appendable) builder).append(truncated);
        }
        ((Appendable) builder).append(postfix);
    }

    /**
     * Adds the elements in iteration order. Whether duplicates are kept depends on the destination
     * collection.
     */
    public static final <T, C extends AbstractCollection<? super T>> void toCollection(List<? extends T> toCollection, C destination) {
        ApiClient.checkNotNull(toCollection, "$this$toCollection");
        Iterator<? extends T> it = toCollection.iterator();
        while (it.hasNext()) {
            destination.add(it.next());
        }
    }

    public static final <T> List<T> toList(List<? extends T> toList) {
        ApiClient.checkNotNull(toList, "$this$toList");
        int size = toList.size();
        // A size of 0 returns the shared z50.o_3, a size of 1 returns a single-element list from
        // ApiClient, and larger lists are copied into a new ArrayList.
        return size != 0 ? size != 1 ? new ArrayList(toList) : ApiClient.singletonList(toList.get(0)) : z50.o_3;
    }
}
