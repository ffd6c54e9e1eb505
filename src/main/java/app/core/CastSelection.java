package app.core;

/**
 * The cast member whose detail screen is being opened. The opener stores it here and the actor
 * screen reads it in onCreate, so it does not travel in the intent.
 */
public final class CastSelection {
    public static CastMember member;
}
