/*
 * Callback with one method for a successful result object and one for an exception.
 */
package app.core;

public interface ResultCallback4
{
    void onError(final Exception p0);
    
    void onSuccess(final Object p0);
}
