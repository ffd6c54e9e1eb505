/*
 * Callback that receives the ServerEntry of a clicked item.
 */
package app.core;

public interface ItemCallback {
    void onItemClicked(ServerEntry serverEntry);
}
