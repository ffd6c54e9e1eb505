package app.core;

import android.content.Context;

import java.io.File;

/**
 * The app's external files directories (one per storage volume), as Context.getExternalFilesDirs
 * gives them; the internal files directory stands in when no external one is mounted.
 */
public final class StorageUtils {

    public static File[] getExternalFilesDirs(Context context, String type) {
        File[] dirs = context.getExternalFilesDirs(type);
        if (dirs == null || dirs.length == 0 || dirs[0] == null) {
            return new File[]{context.getFilesDir()};
        }
        return dirs;
    }

    public static File[] getStorageDirs(Context context, String type) {
        return getExternalFilesDirs(context, type);
    }

    public static File[] getExternalDirs(Context context, String type) {
        return getExternalFilesDirs(context, type);
    }
}
