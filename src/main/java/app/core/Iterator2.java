/*
 * Lazily filters another iterator: hasNext pulls elements until one matches and caches it in
 * value, and next hands out that cached element and clears it. The state field records whether an
 * element is cached, must be fetched, the source is exhausted, or a fetch is under way. Mode 0
 * matches elements with a Predicate, and other modes test membership in a set.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class Iterator2 extends ReadOnlyIterator {
    public Object value;
    /**
     * Starts at 2, the same value next leaves behind after handing out an element, so the first
     * call to hasNext is treated like any later one.
     */
    public int state = 2;

    @Override
    public final boolean hasNext() {
        Object applyNextToValue;
        if (this.state != 4) {
            int zeroBased = CommonHelpers.toZeroBased(this.state);
            if (zeroBased == 0) {
                return true;
            }
            if (zeroBased == 2) {
                return false;
            }
            // Marking a fetch as under way makes a hasNext call re-entered from the predicate or
            // the source throw IllegalStateException instead of fetching twice.
            this.state = 4;
            // The cast requires every concrete subclass to be a FilteredIterator.
            FilteredIterator filteredIterator = (FilteredIterator) this;
            int i = filteredIterator.mode;
            Object obj = filteredIterator.predicate;
            Iterator it = filteredIterator.iterator;
            // Advance to the next matching element, or mark the iteration as done.
            switch (i) {
                case 0:
                    while (true) {
                        if (!it.hasNext()) {
                            filteredIterator.state = 3;
                            applyNextToValue = null;
                            break;
                        }
                        applyNextToValue = it.next();
                        if (((Predicate) obj).apply(applyNextToValue)) {
                            break;
                        }
                    }
                    break;
                default:
                    while (true) {
                        if (!it.hasNext()) {
                            filteredIterator.state = 3;
                            applyNextToValue = null;
                            break;
                        }
                        applyNextToValue = it.next();
                        if (((MembershipPredicate) obj).set.contains(applyNextToValue)) {
                            break;
                        }
                    }
                    break;
            }
            this.value = applyNextToValue;
            // The loops set state 3 only when the source runs out, so any other state here means a
            // match was found and is now cached as state 1.
            boolean ready = this.state != 3;
            if (ready) {
                this.state = 1;
            }
            return ready;
        }
        throw new IllegalStateException();
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            Object obj = this.value;
            // Clearing value drops the iterator's reference to the returned element.
            this.value = null;
            return obj;
        }
        throw new NoSuchElementException();
    }
}
