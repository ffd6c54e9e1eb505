package app.core;

/** The wrapper MultiModeFactory.apply kind 0 makes around a uo. */
public final class zx {
    public final uo value;

    public zx(uo value) {
        this.value = value;
    }
}
