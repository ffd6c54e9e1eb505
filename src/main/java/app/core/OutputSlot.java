package app.core;

/**
 * An output buffer of a caption decoder; releasing it hands it back to its decoder's pool.
 */
public final class OutputSlot extends OutputBuffer {
    public final ClickDispatcher owner;

    public OutputSlot(ClickDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.onResult(this);
    }
}
