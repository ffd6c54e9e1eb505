/*
 * Adapts an ActionMode2 to the platform ActionMode type so a platform callback can drive the app's
 * own mode. Each title, subtitle, custom view, invalidate, finish and inflater call goes to
 * wrappedMode unchanged; only getMenu adds work, wrapping the mode's MenuBuilder in a MenuImpl
 * built with the stored context.
 */
package app.core;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * The android.view.ActionMode that an ActionMode.Callback sees for an ActionMode2: every call goes
 * to the wrapped mode, and its MenuBuilder is shown as a Menu.
 */
public final class ActionHelper extends ActionMode {
  /**
   * Context handed to each MenuImpl that getMenu creates.
   */
  public final Context context;
  /**
   * Mode that receives every forwarded call.
   */
  public final ActionMode2 wrappedMode;

  public ActionHelper(Context context, ActionMode2 wrappedMode) {
    this.context = context;
    this.wrappedMode = wrappedMode;
  }

  @Override
  public final void setTitle(CharSequence a0) {
    wrappedMode.setTitle(a0);
  }

  @Override
  public final void setTitle(int a0) {
    wrappedMode.setTitle(a0);
  }

  @Override
  public final void setSubtitle(CharSequence a0) {
    wrappedMode.setSubtitle(a0);
  }

  @Override
  public final void setSubtitle(int a0) {
    wrappedMode.setSubtitle(a0);
  }

  @Override
  public final void setCustomView(android.view.View a0) {
    wrappedMode.setCustomView(a0);
  }

  @Override
  public final void invalidate() {
    wrappedMode.invalidate();
  }

  @Override
  public final void finish() {
    wrappedMode.finish();
  }

  @Override
  public final android.view.Menu getMenu() {
    // A new MenuImpl is created on each call, so two calls never return the same wrapper object.
    return new MenuImpl(this.context, wrappedMode.getMenu());
  }

  @Override
  public final CharSequence getTitle() {
    return wrappedMode.getTitle();
  }

  @Override
  public final CharSequence getSubtitle() {
    return wrappedMode.getSubtitle();
  }

  @Override
  public final android.view.View getCustomView() {
    return wrappedMode.getCustomView();
  }

  @Override
  public final android.view.MenuInflater getMenuInflater() {
    return wrappedMode.getMenuInflater();
  }

}
