package app.core;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

/**
 * Typefaces made from font resources, cached by resource, and the maker that builds them from
 * resource files, streams and font families.
 */
public final class TypefaceCompatCache {
    public static final UnhandledKeyListener impl = new UnhandledKeyListener((CodeModeTable) null);
    public static final LruCache<String, Typeface> resourceCache = new LruCache<>(16);

    private TypefaceCompatCache() {
    }

    /** Key of a typeface made from a font resource in a style, e.g. "com.jalvorio.modernz-2131296256-1". */
    public static String createResourceUid(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + '-' + id + '-' + style;
    }
}
