/*
 * Static helpers for ripple color state lists. validateColorStateList replaces null with a
 * transparent list and warns about a transparent default color on older releases.
 * hasEnabledAndInteractiveState checks a state set for enabled together with focused, pressed or
 * hovered.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleUtils {
  public static final int[] ENABLED_PRESSED_STATES = new int[] {
          android.R.attr.state_enabled, android.R.attr.state_pressed};
  public static final String TAG = RippleUtils.class.getSimpleName();

  public static ColorStateList validateColorStateList(ColorStateList rippleColor) {
    if (rippleColor != null) {
      // Warns only up to API 27 (O_MR1), when the default color is fully transparent but the
      // enabled-and-pressed color is not; the list is still returned unchanged.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
              && Color.alpha(rippleColor.getDefaultColor()) == 0
              && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
        Log.w(
                TAG,
                "Use a non-transparent color for the default color as it will be used to finish"
                        + " ripple animations.");
      }

      return rippleColor;
    }
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  /** Returns whether the given state set contains interactive and enabled state. */
  public static boolean hasEnabledAndInteractiveState(int[] stateSet) {
    boolean hasEnabledState = false;
    boolean hasInteractiveState = false;

    // The order of states does not matter: {state_enabled, state_pressed} gives true, while
    // {state_pressed} alone gives false.
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        hasEnabledState = true;
      } else if (state == android.R.attr.state_focused
              || state == android.R.attr.state_pressed
              || state == android.R.attr.state_hovered) {
        hasInteractiveState = true;
      }
    }

    return hasEnabledState && hasInteractiveState;
  }

}
