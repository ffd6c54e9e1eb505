/*
 * Runnable that moves focus to its owner's section track list; index 0 and every other index take
 * the same path, so the stored value changes nothing.
 */
package app.core;

public final class FocusRequester6 implements Runnable {
    public final SectionClickListener2 owner;
    public final int index;

    // index 0 -> section.trackListView.requestFocus()
    public FocusRequester6(SectionClickListener2 section, int index) {
        this.index = index;
        this.owner = section;
    }

    @Override
    public final void run() {
        int mode = this.index;
        SectionClickListener2 owner = this.owner;
        switch (mode) {
            case 0:
                owner.section.trackListView.requestFocus();
                break;
            default:
                owner.section.trackListView.requestFocus();
        }
    }
}
