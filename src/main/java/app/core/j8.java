package app.core;

/** A pair: the kind of a failed attempt (p, e.g. "socket") and the error to report (q). */
public final class j8 {
    public final Object p;
    public final Object q;

    public j8(Object p, Object q) {
        this.p = p;
        this.q = q;
    }
}
