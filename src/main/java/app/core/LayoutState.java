/*
 * Plain mutable holder for two view groups, two flags and an index range.
 */
package app.core;

import android.view.ViewGroup;

public final class LayoutState {
    public boolean isVisible;
    public ViewGroup rootView;
    public ViewGroup contentView;
    public boolean isActive;
    public int startIndex;
    public int endIndex;
  }
