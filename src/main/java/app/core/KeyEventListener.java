/*
 * Callback that takes an Android KeyEvent and returns a boolean result.
 */
package app.core;

import android.view.KeyEvent;

public interface KeyEventListener {
  boolean dispatchKeyEvent(KeyEvent event);
}
