package app.core;

/** The CREATOR of BottomSheetSavedState (kind 6), SavedState2 (kind 8) and TextInputSavedState (kind 9). */
public final class SavedStateCreator extends KindCreator {

    public SavedStateCreator(int kind) {
        super(kind);
        if (kind == 6) {
            reads(BottomSheetSavedState::new, BottomSheetSavedState[]::new);
        } else if (kind == 8) {
            reads(SavedState2::new, SavedState2[]::new);
        } else {
            reads(TextInputSavedState::new, TextInputSavedState[]::new);
        }
    }
}
