package app.core;

import android.view.MenuInflater;
import android.view.View;

/**
 * A contextual action mode of the app's own action bar, with a MenuBuilder as its menu
 * (ActionModeWrapper is the one in use).
 */
public abstract class ActionMode2 {
  public abstract void finish();

  public abstract View getCustomView();

  public abstract MenuBuilder getMenu();

  public abstract MenuInflater getMenuInflater();

  public abstract CharSequence getSubtitle();

  public abstract CharSequence getTitle();

  public abstract void invalidate();

  public abstract boolean isTitleOptional();

  public abstract void setCustomView(View view);

  public abstract void setSubtitle(int resId);

  public abstract void setSubtitle(CharSequence subtitle);

  public abstract void setTitle(int resId);

  public abstract void setTitle(CharSequence title);

  public abstract void setTitleOptional(boolean titleOptional);
}
