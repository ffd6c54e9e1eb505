/*
 * Exposes one constant that is true when the device runs Android 8.1 (API 27) or newer.
 */
package app.core;

import android.os.Build;

/**
 * Interface fields are implicitly public, static and final, so the SDK check runs once, when the
 * interface is initialised.
 */
public interface SdkFlags {

    boolean isApi27OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
