/*
 * A sorted-set view over the values a multimap holds for one key. Each query first calls
 * refreshIfEmpty and then forwards to the wrapped SortedSet delegate. headSet, subSet and tailSet
 * each return a new instance that shares the same map and key. Its ancestor is set to the
 * outermost view, so views nested any depth all report to one root.
 */
package app.core;

import java.util.Comparator;
import java.util.SortedSet;

public class BoundedSortedSet extends WrappedCollection implements SortedSet {
    /**
     * Kept in its own field so the range views can hand the same multimap to the instances they
     * create.
     */
    public final AbstractMapBasedMultimap map;

    public BoundedSortedSet(AbstractMapBasedMultimap abstractMapBasedMultimap, Object obj, SortedSet sortedSet, WrappedCollection wrappedCollection) {
        super(abstractMapBasedMultimap, obj, sortedSet, wrappedCollection);
        this.map = abstractMapBasedMultimap;
    }

    @Override
    public final Comparator comparator() {
        return sortedDelegate().comparator();
    }

    /**
     * The cast holds as long as the constructor is given a SortedSet as its delegate, which every
     * range view below does.
     */
    public SortedSet sortedDelegate() {
        return (SortedSet) this.delegate;
    }

    @Override
    public final Object first() {
        // refreshIfEmpty runs before delegating so that a view left empty can re-sync with the
        // multimap first. If the set is still empty, SortedSet.first throws
        // NoSuchElementException.
        refreshIfEmpty();
        return sortedDelegate().first();
    }

    @Override
    public final SortedSet headSet(Object obj) {
        refreshIfEmpty();
        AbstractMapBasedMultimap abstractMapBasedMultimap = this.map;
        Object obj2 = this.key;
        SortedSet headSet = sortedDelegate().headSet(obj);
        // A view with no ancestor is itself the root, so the child gets this. Otherwise the
        // existing root is passed on. A tailSet of a headSet therefore points at the original set,
        // not at the headSet.
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        return new BoundedSortedSet(abstractMapBasedMultimap, obj2, headSet, wrappedCollection);
    }

    @Override
    public final Object last() {
        refreshIfEmpty();
        return sortedDelegate().last();
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        // Bounds follow SortedSet.subSet: the lower bound is included and the upper bound is
        // excluded.
        refreshIfEmpty();
        AbstractMapBasedMultimap abstractMapBasedMultimap = this.map;
        Object obj3 = this.key;
        SortedSet subSet = sortedDelegate().subSet(obj, obj2);
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        return new BoundedSortedSet(abstractMapBasedMultimap, obj3, subSet, wrappedCollection);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        // Same root-passing rule as headSet. The tail view includes obj.
        refreshIfEmpty();
        AbstractMapBasedMultimap abstractMapBasedMultimap = this.map;
        Object obj2 = this.key;
        SortedSet tailSet = sortedDelegate().tailSet(obj);
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        return new BoundedSortedSet(abstractMapBasedMultimap, obj2, tailSet, wrappedCollection);
    }
}
