package app.core;

/**
 * The player's options list: remembers which option has the focus. focusReady turns true after
 * the first focus event, so the focus the list gets on opening does not count (ClickDispatcher).
 */
public final class PlayerOptionsDialog {
    public boolean focusReady;
    public int focusedOption = -1;

    public void onOptionFocused(int position) {
        this.focusedOption = position;
    }
}
