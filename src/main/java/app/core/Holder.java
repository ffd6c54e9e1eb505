package app.core;

/**
 * Carries one ItemClickSupport, fixed at construction.
 */
public final class Holder {

    public final ItemClickSupport delegate;

    public Holder(ItemClickSupport delegate) {
        this.delegate = delegate;
    }
}
