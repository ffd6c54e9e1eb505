// Stand-in for LibVLC's org.videolan.libvlc.interfaces.IMedia (libvlc needs native code):
// only the video track description that the app reads.
package org.videolan.libvlc.interfaces;

public interface IMedia {
    class VideoTrack {
        public int width;
        public int height;

        public VideoTrack(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
