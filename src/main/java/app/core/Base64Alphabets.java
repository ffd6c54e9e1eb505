package app.core;

/**
 * The adaptive track selection factory the player screens give their track selector
 * (PlayerEventListener6) and their HLS source factory; default settings, nothing to set. Given
 * as the listeners of a request whose reply is not needed, it ignores the reply and the error.
 */
public final class Base64Alphabets implements ResponseCallback, ErrorListener2 {
    @Override
    public void onResponse(String response) {
    }
}
