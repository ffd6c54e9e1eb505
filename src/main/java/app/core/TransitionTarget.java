package app.core;

/**
 * What a transition animates: the view showing the current drawable.
 */
public interface TransitionTarget {
}
