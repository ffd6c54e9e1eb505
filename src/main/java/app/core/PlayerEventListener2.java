package app.core;

/**
 * Listener of a ScreenPlayer. Every callback has an empty default body, so an implementation
 * overrides only the events it needs. States: 1 idle, 2 buffering, 3 ready, 4 ended.
 */
public interface PlayerEventListener2 {
    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayingChanged(boolean playing) {
    }

    default void onPlayerError(PlaybackException error) {
    }

    /**
     * The screens' main menu (MenuController) was left upwards; the screen hides it. Screens
     * that implement this interface for their menu override it.
     */
    default void onMenuHidden() {
    }
}
