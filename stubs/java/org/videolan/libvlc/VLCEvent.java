// Stand-in for the old LibVLC org.videolan.libvlc.VLCEvent (libvlc needs native code): an event
// with its type code.
package org.videolan.libvlc;

public class VLCEvent {
    public final int type;

    protected VLCEvent(int type) {
        this.type = type;
    }
}
