// Stand-in for org.videolan.libvlc.Media (libvlc needs native code): the location of one stream.
package org.videolan.libvlc;

import android.net.Uri;

public class Media implements org.videolan.libvlc.interfaces.IMedia {

    final LibVLC libVlc;
    final Uri uri;

    public Media(LibVLC libVlc, Uri uri) {
        this.libVlc = libVlc;
        this.uri = uri;
    }

    public void release() {
    }
}
