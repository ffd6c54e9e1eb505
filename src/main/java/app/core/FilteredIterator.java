package app.core;

import java.util.Iterator;

/**
 * Iterator over the elements of iterator that predicate accepts. Iterator2 does the search; mode
 * 0 means predicate is a Predicate.
 */
public final class FilteredIterator<E> extends Iterator2 {
    public final int mode;
    public final Object predicate;
    public final Iterator iterator;

    public FilteredIterator(Iterator<E> iterator, Predicate<? super E> predicate) {
        this.mode = 0;
        this.iterator = iterator;
        this.predicate = predicate;
    }
}
