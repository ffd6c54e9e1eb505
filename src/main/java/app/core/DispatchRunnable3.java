/*
 * Runnable that forwards to the EventDispatcher it holds: mode 0 calls dispatchEvents and returns,
 * while any other mode value calls flushEvents with false.
 */
package app.core;

public final class DispatchRunnable3 implements Runnable
{
    public final int             mode;
    public final EventDispatcher owner;

    public DispatchRunnable3(final EventDispatcher owner, final int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                owner.dispatchEvents();
                return;
            }

            // Every mode except 0 lands here, not only mode 1.
            default:
            {
                owner.flushEvents(false);
            }
        }
    }
}
