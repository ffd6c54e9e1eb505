/*
 * Clears the loadingChannels flag on the owner's activity when run. Index 0 and every other index
 * perform this same assignment.
 */
package app.core;

public final class FlagResetRunnable3 implements Runnable {

    public final int index;
    public final FlagOwner owner;

    public FlagResetRunnable3(FlagOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }


    @Override
    public final void run() {
        switch (index) {
            case 0:
                owner.activity.loadingChannels = false;
                return;
            default:
                owner.activity.loadingChannels = false;
        }
    }
}
