/*
 * Consumer that, in every mode, casts its argument to Target and calls getClass. It therefore has
 * no effect except throwing ClassCastException for a non-Target argument or NullPointerException
 * for null.
 */
package app.core;

public final class NoOpConsumer implements Consumer
{
    public final int mode;

    @Override
    public final void accept(final Object o) {
        switch ( this.mode ) {
            case 0: {
                ((Target)o).getClass();
                return;
            }
            case 1: {
                ((Target)o).getClass();
                return;
            }
            case 2: {
                ((Target)o).getClass();
                return;
            }
            default: {
                ((Target)o).getClass();
                return;
            }
        }
    }

    /**
     * Only mode is stored; target and error are not kept.
     */
    public NoOpConsumer( final ActionTarget target, final Exception error, final int mode )
    {
        this.mode = mode;
    }
}
