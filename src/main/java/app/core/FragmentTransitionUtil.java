package app.core;

/** End-of-transition notice between the fragment coming in and the one going out. */
public final class FragmentTransitionUtil {
    /**
     * Tells the fragment whose enter transition ran (the outgoing one on a pop, else the incoming
     * one) that its shared elements reached their end. BaseFragment keeps no shared-element
     * callback, so there is no listener to tell and nothing changes.
     */
    public static void notifyTransition(BaseFragment inFragment, BaseFragment outFragment, boolean isPop) {
    }
}
