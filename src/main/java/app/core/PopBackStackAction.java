package app.core;

/**
 * A queued request to pop the back stack down to an entry id (-1 = the top entry).
 */
public final class PopBackStackAction implements Runnable {
    public final FragmentManagerImpl manager;
    public final int id;

    public PopBackStackAction(FragmentManagerImpl manager, int id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public void run() {
        this.manager.popBackStack(this.id, 0);
    }
}
