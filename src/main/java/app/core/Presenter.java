/*
 * An abstract base for presenters: subclasses supply the settings object and handle items being
 * added or removed. The constructors and reset keep no state of their own.
 */
package app.core;

public abstract class Presenter {
    public Presenter() {
        this(new pe3());
    }

    public Presenter(pe3 settings) {
    }

    public abstract pe3 createSettings();

    public abstract void onItemAdded(PresenterItem item);

    public abstract void onItemRemoved(PresenterItem item);

    public final void reset() {
    }
}
