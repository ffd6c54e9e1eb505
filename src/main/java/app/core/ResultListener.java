package app.core;

/**
 * Callback that is handed a Palette through onResult.
 */
public interface ResultListener {
    void onResult(Palette result);
}
