/*
 * ArrayBase marked RandomAccess, whose protected constructor passes null for all four arguments.
 */
package app.core;

import java.util.RandomAccess;

public final class ReadOnlyList extends ArrayBase implements RandomAccess {
    protected ReadOnlyList() {
        super(null, null, null, null);
    }
}
