package app.core;

import java.util.Comparator;

/**
 * Orders lists for several screens; the kind says which list. Kinds 1 (EPG date keys,
 * "yyyy-MM-dd"), 2 (saved audio track names) and 3 (saved subtitle names) hold strings and sort
 * them in natural order. Any other kind keeps the order as it is.
 */
public final class TrackComparator implements Comparator {

    public final int kind;
    public final Object owner;

    public TrackComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 1:
            case 2:
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }
}
