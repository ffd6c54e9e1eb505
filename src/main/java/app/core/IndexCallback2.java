/*
 * Declares one callback that receives an integer index.
 */
package app.core;

public interface IndexCallback2 {
    void onIndexSelected(int index);
}
