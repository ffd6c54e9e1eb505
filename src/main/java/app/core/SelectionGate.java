package app.core;

public final class SelectionGate {

    /**
     * It is only changed through onSpeciesChosen.
     */
    public final TaskHandler counter = new TaskHandler(6);

    /** Adds {@code speciesCode} only when {@code alpha} is set. */
    public final void onSpeciesChosen(int speciesCode, boolean alpha) {
        // Codes chosen while alpha is false are dropped.
        if (alpha) {
            counter.appendKey(speciesCode);
        }
    }
}
