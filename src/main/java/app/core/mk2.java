package app.core;

/**
 * A listener that MultiModeFactory.reportError (kinds above 2) reaches through its b, which is
 * then told f.
 */
public final class mk2 {
    public Listener b;

    public interface Listener {
        void f();
    }
}
