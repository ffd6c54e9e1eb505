package app.core;

/**
 * The main menu's hide callback (PlayerEventListener2) under the name a detail screen lists.
 */
public interface OverlayDismissListener extends PlayerEventListener2 {
}
