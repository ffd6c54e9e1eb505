/*
 * A predicate whose test is picked by the kind given at construction: 0 accepts absolute or
 * relative size spans, 1 rejects MarkerCallback instances, 2 accepts non-null strings, and any
 * other kind accepts map entries with a non-null key.
 */
package app.core;

import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import java.util.Map;

public final class FilterPredicate implements Predicate {
    public final int kind;

    public FilterPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean apply(Object obj) {
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 0:
                return obj instanceof AbsoluteSizeSpan ? true : obj instanceof RelativeSizeSpan;
            case 1:
                return !(obj instanceof MarkerCallback);
            case 2:
                String str = (String) obj;
                if (str != null) {
                    z = true;
                }
                return z;
            default:
                // The cast is unchecked, so an input that is not an entry throws
                // ClassCastException, and a null input throws NullPointerException at getKey.
                Map.Entry entry = (Map.Entry) obj;
                if (entry.getKey() != null) {
                    z = true;
                }
                return z;
        }
    }
}
