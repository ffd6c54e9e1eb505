package app.core;

import android.content.Context;

/** Loads a native library (by name and version) for the given context; StalkerTask's default kind calls it. */
public interface PluginLoader {
    void load(Context context, String library, String version);
}
