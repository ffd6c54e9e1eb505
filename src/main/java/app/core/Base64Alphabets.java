package app.core;

/**
 * The adaptive track selection factory the player screens give their track selector
 * (PlayerEventListener6) and their HLS source factory; default settings, nothing to set.
 */
public final class Base64Alphabets {
}
