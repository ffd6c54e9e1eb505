/*
 * Combines a list of Predicate objects with logical AND: apply tests the object against each one
 * in list order and stops at the first false, so later predicates are not evaluated. Two instances
 * are equal when their lists are equal.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List predicates;

    public AndPredicate(List predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean apply(Object object) {
        // Returns true once the index passes the end, so an empty list matches every object; each
        // element must be a Predicate or the cast throws ClassCastException.
        for (int i = 0; ; i++) {
            List list = this.predicates;
            if (i >= list.size()) {
                return true;
            }
            if (!((Predicate) list.get(i)).apply(object)) {
                return false;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            AndPredicate that = (AndPredicate) obj;
            return this.predicates.equals(that.predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Predicates.and(");
        boolean first = true;
        Iterator it = this.predicates.iterator();
        while (it.hasNext()) {
            Object p = it.next();
            // A comma goes before every element but the first, so elements p and q give
            // Predicates.and(p,q), built from each element's own text.
            if (!first) {
                sb.append(',');
            }
            sb.append(p);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
