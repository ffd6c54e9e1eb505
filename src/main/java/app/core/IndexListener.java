/*
 * Callback that receives one integer index through select.
 */
package app.core;

public interface IndexListener
{
    void select(int i);
}
