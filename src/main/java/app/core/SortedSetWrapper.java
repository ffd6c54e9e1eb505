/*
 * Abstract SortedSet whose six sorted-set methods each cast this to SortedSetView and forward to
 * its delegate. Only a subclass that is a SortedSetView can call them without a
 * ClassCastException.
 */
package app.core;

import java.util.Comparator;
import java.util.SortedSet;

/**
 * Enveloppe un SortedSet en déléguant chaque opération au set sous-jacent.
 */
public abstract class SortedSetWrapper extends SetWrapper implements SortedSet {
    @Override
    public final Comparator comparator() {
        return ((SortedSetView) this).delegate.comparator();
    }

    @Override
    public final Object first() {
        return ((SortedSetView) this).delegate.first();
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        // The returned head set is the delegate's own view, not wrapped, so changes made through
        // it reach the delegate directly.
        return ((SortedSetView) this).delegate.headSet(toElement);
    }

    @Override
    public final Object last() {
        return ((SortedSetView) this).delegate.last();
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return ((SortedSetView) this).delegate.subSet(fromElement, toElement);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return ((SortedSetView) this).delegate.tailSet(fromElement);
    }
}
