package app.core;

/**
 * State of the list handed to SmoothScroller.onTargetFound along with the target view.
 */
public class ScrollState {
}
