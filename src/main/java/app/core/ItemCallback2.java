/*
 * Callback interface that receives an item together with its index.
 */
package app.core;

public interface ItemCallback2 {
    void onItem(int index, Object item);
}
