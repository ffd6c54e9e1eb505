/*
 * Reports whether a throwable is an ErrnoException carrying EACCES; null or any other throwable
 * gives false.
 */
package app.core;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class ErrnoUtils
{
    public static boolean isAccessDenied(final Throwable t) {
        return t instanceof ErrnoException && ((ErrnoException)t).errno == OsConstants.EACCES;
    }
}
