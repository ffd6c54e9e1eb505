/*
 * Single-method callback that receives a finished TimedTask result.
 */
package app.core;

public interface Callback5
{
    void onResult( TimedTask task_result );
}
