package app.core;

import java.util.Iterator;
import java.util.Set;

/** Static helpers shared by the collection views. */
public final class CodecsUtil {

    /** Two sets are equal when they have the same size and one contains all of the other. */
    public static boolean equalsImpl(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set other = (Set) object;
        try {
            return set.size() == other.size() && set.containsAll(other);
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }

    /** The sum of the elements' hash codes, null counting as 0, as Set.hashCode specifies. */
    public static int hashCodeImpl(Set set) {
        int hash = 0;
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            Object element = it.next();
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
