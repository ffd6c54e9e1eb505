package app.core;

import java.util.Set;

/** Filter of a FilteredIterator that keeps only the elements found in set. */
public final class MembershipPredicate {
    public Set set;
}
