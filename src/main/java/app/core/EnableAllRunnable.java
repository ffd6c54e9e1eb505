/*
 * Runnable that turns focus back on for up to six group-editing fragments covering the live, movie
 * and series lists and editors. Each fragment slot is optional, so one instance can serve
 * whichever fragments are non-null while the others are skipped. Only focus is re-enabled here;
 * nothing is disabled or reordered.
 */
package app.core;

public final class EnableAllRunnable implements Runnable {
    public final LiveEditGroupsFragment firstPanel;
    public final LiveGroupEditFragment secondPanel;
    public final MovieGroupsEditFragment thirdPanel;
    public final M3uMovieGroupsFragment fourthPanel;
    public final SeriesEditGroupsFragment fifthPanel;
    public final SeriesGroupEditFragment sixthPanel;

    /**
     * Any argument may be null; its field then stays null and run skips it.
     */
    public EnableAllRunnable(LiveEditGroupsFragment firstPanel, LiveGroupEditFragment secondPanel,
                             MovieGroupsEditFragment thirdPanel, M3uMovieGroupsFragment fourthPanel,
                             SeriesEditGroupsFragment fifthPanel, SeriesGroupEditFragment sixthPanel) {
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.sixthPanel = sixthPanel;
    }

    @Override
    public final void run() {
        // Each panel is read into a local and null-checked before its focus setter is called. The
        // setter names differ across fragment types, but every call passes true.
        LiveEditGroupsFragment firstPanel = this.firstPanel;
        if (firstPanel != null) {
            firstPanel.setFocusEnabled(true);
        }
        LiveGroupEditFragment secondPanel = this.secondPanel;
        if (secondPanel != null) {
            secondPanel.setControlsFocusable(true);
        }
        MovieGroupsEditFragment thirdPanel = this.thirdPanel;
        if (thirdPanel != null) {
            thirdPanel.setFocusEnabled(true);
        }
        M3uMovieGroupsFragment fourthPanel = this.fourthPanel;
        if (fourthPanel != null) {
            fourthPanel.setFocusableState(true);
        }
        SeriesEditGroupsFragment fifthPanel = this.fifthPanel;
        if (fifthPanel != null) {
            fifthPanel.setFocusEnabled(true);
        }
        SeriesGroupEditFragment sixthPanel = this.sixthPanel;
        if (sixthPanel != null) {
            sixthPanel.setFocusableState(true);
        }
    }
}
