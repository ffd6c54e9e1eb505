/*
 * Reads the theme's elevation-overlay switch, overlay colour and surface colour from a Context
 * once, together with the display density, and keeps them as immutable values.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;

import com.jalvorio.modernz.R;

public final class ElevationOverlayConfig {
   public final boolean elevationOverlayEnabled;
   public final int overlayColor;
   public final int surfaceColor;
   public final float density;

   public ElevationOverlayConfig(Context context) {
      boolean z = true;
      TypedValue typedValue = NetworkUtils.resolveAttribute(context, R.attr.elevationOverlayEnabled);
      // Enabled only when the attribute resolves, has type 18 and has non-zero data; a missing
      // attribute means disabled.
      if(typedValue == null || typedValue.type != 18 || typedValue.data == 0) {
         z = false;
      }

      this.elevationOverlayEnabled = z;
      typedValue = NetworkUtils.resolveAttribute(context, R.attr.elevationOverlayColor);
      // Each colour defaults to 0 when its theme attribute does not resolve.
      int colorInt = 0;
      int color = colorInt;
      if(typedValue != null) {
         color = typedValue.data;
      }

      this.overlayColor = color;
      typedValue = NetworkUtils.resolveAttribute(context, R.attr.colorSurface);
      color = colorInt;
      if(typedValue != null) {
         color = typedValue.data;
      }

      this.surfaceColor = color;
      this.density = context.getResources().getDisplayMetrics().density;
   }
}
