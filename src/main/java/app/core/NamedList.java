/*
 * Holds a title, a read-only entry list and an expanded flag, all fixed at construction, for
 * ListFunction subclasses.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public abstract class NamedList implements ListFunction {
    public final List apEpisodeInfoTaskList;
    public final boolean expanded;
    public final String title;

    public NamedList(String str, List list, boolean z) {
        this.title = str;
        // The wrapper is a view, so later edits to the caller's list still show through it.
        this.apEpisodeInfoTaskList = Collections.unmodifiableList(list);
        this.expanded = z;
    }
}
