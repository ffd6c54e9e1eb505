/*
 * Runnable that moves focus to the owner section's trackListView when run. Every kind value takes
 * the same path, so kind does not change what happens.
 */
package app.core;

public final class FocusRunnable implements Runnable {
    public final int kind;
    public final SectionClickListener2 owner;

    public FocusRunnable(SectionClickListener2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.owner.section.trackListView.requestFocus();
                return;
            default:
                this.owner.section.trackListView.requestFocus();
                return;
        }
    }
}
