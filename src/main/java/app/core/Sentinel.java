package app.core;

/** Marker objects written into a future's fields in place of a real value. */
public final class Sentinel {
    public static final Sentinel INSTANCE = new Sentinel();
    public static final Sentinel MARKER = new Sentinel();

    private Sentinel() {
    }
}
