package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * Loads a font resource for a styled attribute. The font comes from the resources; the callback,
 * when given, hears the result. a is the lock of the font cache.
 */
public final class ResourcesCompat {
  public static final Object a = new Object();

  public static Typeface loadFont(Context context, int resourceId, TypedValue value, int style, AbstractCollectionBase callback, boolean fromLayoutInflater) {
    Typeface typeface = null;
    try {
      context.getResources().getValue(resourceId, value, true);
      typeface = context.getResources().getFont(resourceId);
      if (typeface != null && style != typeface.getStyle()) {
        typeface = Typeface.create(typeface, style);
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
    }

    if (callback != null) {
      if (typeface != null) {
        callback.onFontRetrieved(typeface, true);
      } else {
        // -3: the font could not be loaded.
        callback.onFontRetrievalFailed(-3);
      }
    }

    return typeface;
  }
}
