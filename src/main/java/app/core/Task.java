/*
 * Handle for work that can be cancelled and queried for its value.
 */
package app.core;

public interface Task
{
    void cancel();
    
    Object getValue();
}
