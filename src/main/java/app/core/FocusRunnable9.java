/*
 * Runnable posted to move focus to the track list view of the section owned by a
 * SectionClickListener; the stored mode is read, and every mode requests the same focus.
 */
package app.core;

public final class FocusRunnable9 implements Runnable {
    public final int mode;
    public final SectionClickListener owner;

    public FocusRunnable9(SectionClickListener sectionClickListener, int mode) {
        this.mode = mode;
        this.owner = sectionClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        SectionClickListener sectionClickListener = this.owner;
        switch (currentMode) {
            case 0:
                sectionClickListener.section.trackListView.requestFocus();
                return;
            default:
                sectionClickListener.section.trackListView.requestFocus();
                return;
        }
    }
}
