/*
 * Moves input focus to the default focus view of the click listener's section. Both mode values
 * take the same path, and a null section or view throws NullPointerException. It must run on the
 * thread that owns the views.
 */
package app.core;

public final class SvFocusTask implements Runnable {
    public final int mode;
    public final ModernSeriesClickListener owner;

    public SvFocusTask(ModernSeriesClickListener modernSeriesClickListener, int mode) {
        this.mode = mode;
        this.owner = modernSeriesClickListener;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ModernSeriesClickListener modernSeriesClickListener = this.owner;
        switch (mode) {
            case 0:
                modernSeriesClickListener.section.defaultFocusView.requestFocus();
                break;
            default:
                modernSeriesClickListener.section.defaultFocusView.requestFocus();
                break;
        }
    }
}
