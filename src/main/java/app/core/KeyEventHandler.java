/*
 * Declares one callback that takes an Android key event and returns a boolean.
 */
package app.core;

import android.view.KeyEvent;

public interface KeyEventHandler
{
    boolean handleKeyEvent(KeyEvent paramKeyEvent);
}
