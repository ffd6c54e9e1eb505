package app.core;

/**
 * Told which entry of the actor screen's movie grid is selected or clicked, by index.
 */
public interface ItemIndexListener {
    void onItemSelected(int index);

    void onItemClick(int index);
}
