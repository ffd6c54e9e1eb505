package app.core;

/**
 * Pages the premium M3U actor screen's details down.
 */
public interface ItemListener {
    void scrollDownPage();
}
