/*
 * Callback contract for saving state, supplying an adapter and receiving URI and position changes.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

public interface MediaCallbacks {

    void onSaveState(Bundle outState);

    ContentInfoHolder getAdapter();

    void onUriSelected(Uri uri);

    void onPositionChanged(int newPosition);
}
