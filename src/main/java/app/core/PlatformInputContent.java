/*
 * Adapts a platform InputContentInfo, built once in the constructor from the content URI,
 * description and link URI, to InputContentSource; every getter and requestPermission delegate to
 * it, and getInputContentInfo hands back the wrapped object typed as Object, so callers of the
 * interface need no platform type.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Keyboard content on Android 7.1 and later: everything is read from the platform InputContentInfo.
 */
public final class PlatformInputContent implements InputContentSource {
    public final InputContentInfo info;

    public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public Object getInputContentInfo() {
        return info;
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }
}
