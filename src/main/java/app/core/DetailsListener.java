package app.core;

/**
 * Asked to show the details of the episode under focus, when a row of an episode list is
 * long-pressed.
 */
public interface DetailsListener {
    void onDetailsReady();
}
