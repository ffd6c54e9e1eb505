/*
 * Runnable that sets a ready flag on an XModernTvActivity reached through owner.target. That
 * target must be a TextChangeWatcher whose own target is the activity, or the casts throw
 * ClassCastException. Mode 0 sets secondaryReadyFlag, and mode 1 and every other mode set
 * readyFlag.
 */
package app.core;

import com.jalvorio.modernz.XModernTvActivity;

public final class TvFlagSetter implements Runnable {
    public final int mode;
    public final DelayedAction2 owner;

    public TvFlagSetter(DelayedAction2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DelayedAction2 owner = this.owner;
        switch(mode) {
            case 0:
                ((XModernTvActivity)((TextChangeWatcher)owner.target).target).secondaryReadyFlag = true;

                break;
            case 1:
                ((XModernTvActivity)((TextChangeWatcher)owner.target).target).readyFlag = true;

                break;
            default:
                ((XModernTvActivity)((TextChangeWatcher)owner.target).target).readyFlag = true;
        }

    }
}
