/*
 * Abstract Set that forwards every operation to backingSet by casting this to SetDelegate. A
 * concrete subclass must therefore be a SetDelegate, or every call fails with ClassCastException.
 * The named element methods hold the forwarding, and the standard Set methods call them. equals
 * and hashCode are the exceptions: they read backingSet directly.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class SetWrapper extends AbstractCollectionBase implements Set, java.util.Collection {
    public SetWrapper() {
        super(13, 0);
    }

    public final boolean addElement(Object k) {
        // Returns what backingSet.add reports, so the result is false when the element was already
        // present.
        return ((SetDelegate) this).backingSet.add(k);
    }

    public final boolean addAllElements(Collection collection) {
        return ((SetDelegate) this).backingSet.addAll(collection);
    }

    public final void clearElements() {
        ((SetDelegate) this).backingSet.clear();
    }

    public final boolean containsElement(Object k) {
        return ((SetDelegate) this).backingSet.contains(k);
    }

    public final boolean containsAllElements(Collection collection) {
        return ((SetDelegate) this).backingSet.containsAll(collection);
    }

    public final boolean isEmptyElements() {
        return ((SetDelegate) this).backingSet.isEmpty();
    }

    public final Iterator elementIterator() {
        return ((SetDelegate) this).backingSet.iterator();
    }

    public final boolean removeElement(Object k) {
        return ((SetDelegate) this).backingSet.remove(k);
    }

    public final boolean removeAllElements(Collection collection) {
        return ((SetDelegate) this).backingSet.removeAll(collection);
    }

    public final boolean retainAllElements(Collection collection) {
        return ((SetDelegate) this).backingSet.retainAll(collection);
    }

    public final int elementCount() {
        return ((SetDelegate) this).backingSet.size();
    }

    /**
     * The array comes from backingSet.toArray, so its order is that set's iteration order.
     */
    public final Object[] toArrayCopy() {
        return ((SetDelegate) this).backingSet.toArray();
    }

    public final Object[] toArrayCopyInto(Object[] array) {
        // Follows the Collection.toArray(Object[]) contract: the given array is filled when it is
        // large enough, otherwise a new array of the same runtime type is returned.
        return ((SetDelegate) this).backingSet.toArray(array);
    }

    @Override
    public final boolean add(Object k) {
        return addElement(k);
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAllElements(collection);
    }

    @Override
    public final void clear() {
        clearElements();
    }

    @Override
    public final boolean contains(Object k) {
        return containsElement(k);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return containsAllElements(collection);
    }

    @Override
    public final boolean equals(Object object) {
        // Identity short-circuits; otherwise backingSet decides, so the wrapper equals another Set
        // with the same elements.
        return object == this || ((SetDelegate) this).backingSet.equals(object);
    }

    @Override
    public final int hashCode() {
        // The hash code comes from backingSet, keeping it consistent with equals.
        return ((SetDelegate) this).backingSet.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return isEmptyElements();
    }

    @Override
    public final Iterator iterator() {
        // The iterator is the backing set's own, so its remove changes backingSet directly.
        return elementIterator();
    }

    @Override
    public final boolean remove(Object k) {
        return removeElement(k);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return removeAllElements(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return retainAllElements(collection);
    }

    @Override
    public final int size() {
        return elementCount();
    }

    @Override
    public final Object[] toArray() {
        return toArrayCopy();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return toArrayCopyInto(array);
    }
}
