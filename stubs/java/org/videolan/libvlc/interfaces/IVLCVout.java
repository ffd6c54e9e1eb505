// Stand-in for LibVLC's org.videolan.libvlc.interfaces.IVLCVout (libvlc needs native code):
// the video output of a player; it keeps the window size it is given.
package org.videolan.libvlc.interfaces;

public interface IVLCVout {
    void setWindowSize(int width, int height);
}
