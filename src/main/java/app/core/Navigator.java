package app.core;

/**
 * The home screen as its content fragments see it: opens the detail or list screen of the chosen
 * kind (type) for the given position or id.
 */
public interface Navigator {
    void openDetails(int type, String position);
}
