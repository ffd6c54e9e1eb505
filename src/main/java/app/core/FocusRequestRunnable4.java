/*
 * Requests focus on the focus view of the owning playback listener's host when run; both kind
 * values take the same path, so kind has no effect.
 */
package app.core;

public final class FocusRequestRunnable4 implements Runnable
{
    public final int kind;
    public final PlaybackClickListener owner;
    
    public FocusRequestRunnable4(final PlaybackClickListener owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final PlaybackClickListener owner = this.owner;
        switch (this.kind) {
            case 0: {
                owner.host.focusView.requestFocus();
                return;
            }
            default: {
                owner.host.focusView.requestFocus();
                return;
            }
        }
    }
}
