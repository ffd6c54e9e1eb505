package app.core;

import android.view.MenuItem;

/**
 * Callback of an ActionMode2: builds and refreshes its menu, handles item clicks, and hears when
 * the mode ends.
 */
public interface ActionModeCallback {
  boolean onCreateActionMode(ActionMode2 mode, MenuBuilder menu);

  boolean onPrepareActionMode(ActionMode2 mode, MenuBuilder menu);

  boolean onActionItemClicked(ActionMode2 mode, MenuItem item);

  void onDestroyActionMode(ActionMode2 mode);
}
