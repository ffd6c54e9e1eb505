/*
 * Abstract set whose mutating and array methods switch on the mode field, while subclasses supply
 * iterator() and size() as AbstractSet requires. Mode 2 throws UnsupportedOperationException from
 * add, addAll, clear, remove, removeAll and retainAll. Mode 1 rejects a null argument to removeAll
 * and retainAll, and picks the cheaper removal loop. Mode 0 builds arrays from the collection
 * ReferenceOwner.copyOf returns for this set. Every other combination falls through to AbstractSet
 * behaviour.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class ReadOnlySetWrapper extends AbstractSet {
    // 0: toArray copies through ReferenceOwner, 1: null-checked bulk removal, 2: unmodifiable
    public int mode = 0;

    public ReadOnlySetWrapper() {
    }

    public ReadOnlySetWrapper(int mode) {
        this.mode = mode;
    }

    // The argument is ignored; the set is unmodifiable
    public ReadOnlySetWrapper(Object ignored) {
        this(2);
    }

    @Override
    public final boolean add(Object element) {
        switch(this.mode) {
            case 2: {
                throw new UnsupportedOperationException();
            }
            default: {
                return super.add(element);
            }
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Outside mode 2, AbstractCollection.addAll calls add for each element, so a non-empty
        // argument throws and an empty one returns false.
        switch(this.mode) {
            case 2: {
                throw new UnsupportedOperationException();
            }
            default: {
                return super.addAll(collection);
            }
        }
    }

    @Override
    public void clear() {
        switch(this.mode) {
            case 2: {
                throw new UnsupportedOperationException();
            }
            default: {
                super.clear();
                return;
            }
        }
    }

    @Override
    public boolean remove(Object object) {
        switch(this.mode) {
            case 2: {
                throw new UnsupportedOperationException();
            }
            default: {
                return super.remove(object);
            }
        }

    }

    @Override
    public boolean removeAll(Collection collection) {
        switch(this.mode) {
            case 1: {
                // getClass() on a null argument throws NullPointerException before anything is
                // removed.
                collection.getClass();
                boolean changed = false;
                // Loops over whichever side is cheaper. A non-Set, or a collection no larger than
                // this set, is walked with remove calls. Otherwise this set is walked and the
                // argument is asked contains: for example, 3 elements here against a 10-element
                // Set cost 3 contains checks instead of 10 removes.
                if(!(collection instanceof Set) || collection.size() <= this.size()) {
                    Iterator iterator = collection.iterator();
                    while(iterator.hasNext()) {
                        changed |= this.remove(iterator.next());
                    }

                    return changed;
                }

                Iterator iterator = this.iterator();
                while(iterator.hasNext()) {
                    if(collection.contains(iterator.next())) {
                        // This needs the subclass iterator to support remove; an iterator that
                        // does not makes this throw UnsupportedOperationException.
                        iterator.remove();
                        changed = true;
                    }
                }

                return changed;
            }
            case 2: {
                throw new UnsupportedOperationException();
            }
            default: {
                return super.removeAll(collection);
            }
        }

    }

    @Override
    public boolean retainAll(Collection collection) {
        switch(this.mode) {
            case 1: {
                collection.getClass();
                return super.retainAll(collection);
            }
            case 2: {
                throw new UnsupportedOperationException();
            }
            default: {
                return super.retainAll(collection);
            }
        }
    }

    @Override
    public final Object[] toArray() {
        switch(this.mode) {
            case 0: {
                // Mode 0 leaves array building to the collection ReferenceOwner.copyOf returns for
                // this set instead of iterating here.
                return ReferenceOwner.copyOf(this).toArray();
            }
            default: {
                return super.toArray();
            }
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        switch(this.mode) {
            case 0: {
                return ReferenceOwner.copyOf(this).toArray(array);
            }
            default: {
                return super.toArray(array);
            }
        }

    }
}
