package app.core;

/** Holds a guard that says whether its owner may still be used. */
public interface GuardProvider {
    ReleasableGuard getGuard();
}
