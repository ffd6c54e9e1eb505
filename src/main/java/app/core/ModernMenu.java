/*
 * Marker interface that adds nothing to Menu.
 */
package app.core;

import android.view.Menu;

public interface ModernMenu extends Menu {
}
