/*
 * Callback interface with a no-argument onReady and a boolean check on a Uri, a CipherState and a
 * flag.
 */
package app.core;

import android.net.Uri;

public interface UriCallback {
    void onReady();

    boolean shouldHandle(Uri uri, CipherState cipherState, boolean z);
}
