package app.core;

/**
 * The list row a background palette result is for: the holder whose logo background takes the
 * main swatch colour.
 */
public final class HolderBinding {
    public final Object holder;

    public HolderBinding(Object holder) {
        this.holder = holder;
    }
}
