/*
 * Runnable that moves focus to the host section's track list view when it runs; both index
 * branches request focus on that same view, so the index doesn't change the outcome.
 */
package app.core;

public final class FocusRequestRunnable6 implements Runnable {
    public final int index;
    public final SectionClickListener2 host;

    public FocusRequestRunnable6(SectionClickListener2 host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                host.section.trackListView.requestFocus();
                return;
            default:
                host.section.trackListView.requestFocus();
                return;
        }
    }
}
