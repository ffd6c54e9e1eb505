package app.core;

import android.view.MenuItem;

/** An item of a MenuBuilder. */
public interface ExtendedMenuItem extends MenuItem {
}
