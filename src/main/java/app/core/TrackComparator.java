package app.core;

import java.util.Comparator;

/**
 * Orders lists for several screens; the kind says which list. Kind 1 (EPG day keys) sorts by
 * the date each key names; kinds 2 (saved audio track names) and 3 (saved subtitle names) hold strings and sort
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
                // The day keys are shown as "EEEE, dd. MMMM yyyy", so they are ordered by the
                // date they name, not by their text.
                try {
                    java.text.SimpleDateFormat format = (java.text.SimpleDateFormat) this.owner;
                    return format.parse((String) a).compareTo(format.parse((String) b));
                } catch (Exception e) {
                    return ((String) a).compareTo((String) b);
                }
            case 2:
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }
}
