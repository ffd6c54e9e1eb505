/*
 * Requests focus for the default focus view held by the section of a SeriesSectionClickListener4.
 * Mode does not change the outcome, and a null section or view ends in NullPointerException. As a
 * view call, it belongs on the thread that owns that view.
 */
package app.core;

public final class XxFocusTask implements Runnable {
    public final int mode;
    public final SeriesSectionClickListener4 owner;

    public XxFocusTask(SeriesSectionClickListener4 seriesSectionClickListener4, int mode) {
        this.owner = seriesSectionClickListener4;
        this.mode = mode;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SeriesSectionClickListener4 seriesSectionClickListener4 = this.owner;
        switch (mode) {
            case 0:
                seriesSectionClickListener4.section.defaultFocusView.requestFocus();
                break;
            default:
                seriesSectionClickListener4.section.defaultFocusView.requestFocus();
                break;
        }
    }
}
