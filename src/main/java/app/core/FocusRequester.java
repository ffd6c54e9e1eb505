/*
 * Runnable that requests focus on host.content.focusView; both branches of the mode switch make
 * the same call, so mode does not change the outcome.
 */
package app.core;

public final class FocusRequester implements Runnable
{
    public final ScreenHolder host;
    public final int mode;

    public FocusRequester(final ScreenHolder host, final int mode)
    {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run()
    {
        final int id = mode;
        final ScreenHolder screen = host;
        switch(id)
        {
        case 0: {
            screen.content.focusView.requestFocus();
            break;
        }
        default: {
            screen.content.focusView.requestFocus();
        }
        }
    }
    }
