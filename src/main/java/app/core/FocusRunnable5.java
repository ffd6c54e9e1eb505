/*
 * Runnable that, for mode 0 and every other mode alike, requests focus on the track list view of
 * the owner listener's section.
 */
package app.core;

public final class FocusRunnable5 implements Runnable {

  public final int mode;
  public final SeriesSectionClickListener3 owner;

  public FocusRunnable5(SeriesSectionClickListener3 owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.section.trackListView.requestFocus();
                break;
            default:
                owner.section.trackListView.requestFocus();
                break;
        }

    }
}
