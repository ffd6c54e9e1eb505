package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Argument checks, the screens' language context, and the storage permission request. */
public final class Preconditions {

    private Preconditions() {
    }

    /** The four bytes that start a NAL unit. */
    public static final byte[] nalStartCode = {0, 0, 0, 1};

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return reference;
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** A context for a screen being attached, in the display language the user chose. */
    public static Context wrapContext(Context base) {
        return LocaleHelper.wrap(base);
    }

    public static Context wrap(Context base) {
        return LocaleHelper.wrap(base);
    }

    /** Whether the URI points into the media store ("content://media/..."). */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /** Asks for storage read and write access when the app does not have it yet. */
    public static void verifyStoragePermissions(Activity activity) {
        if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[] {"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }
}
