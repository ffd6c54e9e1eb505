/*
 * A WebChromeClient whose console hook returns true, so every page console message counts as
 * handled.
 */
package app.core;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class SilentChromeClient extends WebChromeClient {
    // Swallows all console messages.
    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        return true;
    }
}
