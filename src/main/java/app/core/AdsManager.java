package app.core;

/**
 * The home screen as its content fragments see it: told when a fragment has nothing to show or
 * load.
 */
public interface AdsManager {
    void onIdle();
}
