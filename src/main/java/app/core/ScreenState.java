/*
 * Holds a screen's id, its owning fragment and int counters that start at zero; the current and
 * pending lifecycle states both start as RESUMED.
 */
package app.core;

public final class ScreenState {
    public int         attempts;
    public int         maxRetries;
    public int         retries;
    public int         retryDelay;
    public int id;
    public BaseFragment owner;
    public LifecycleState   pendingState;
    public LifecycleState state;

    public ScreenState(int i, BaseFragment baseFragment){
        id = i;
        owner = baseFragment;
        state = pendingState = LifecycleState.RESUMED;
    }
}
