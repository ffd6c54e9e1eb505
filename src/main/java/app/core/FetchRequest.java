/*
 * Holds a source key, which goes through Assertions.checkNotNull, and a fetch task for one
 * request. transformations is always the shared immutable empty list.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class FetchRequest {
    public final Key source;
    public final List transformations;
    public final FetchTask fetcher;

    public FetchRequest(Key source, FetchTask fetcher) {
        super();
        List list = Collections.emptyList();
        Assertions.checkNotNull(source);
        this.source = source;
        Assertions.checkNotNull(list);
        this.transformations = list;
        this.fetcher = fetcher;
    }

}
