// Stand-in for the old LibVLC org.videolan.libvlc.IVLCVout (libvlc needs native code): it keeps
// the video view, the callbacks and the layout listener it is given and tells the callbacks when
// views are attached or detached. No picture is drawn.
package org.videolan.libvlc;

import android.view.SurfaceView;

import java.util.ArrayList;

public interface IVLCVout extends org.videolan.libvlc.interfaces.IVLCVout {
    interface Callback {
        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);
    }

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
    }

    void setVideoView(SurfaceView view);

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    void attachViews(OnNewVideoLayoutListener listener);

    void detachViews();

    /** The output of one MediaPlayer. */
    final class Output implements IVLCVout {
        final ArrayList<Callback> callbacks = new ArrayList<>();
        SurfaceView videoView;
        OnNewVideoLayoutListener layoutListener;
        int windowWidth, windowHeight;

        @Override
        public void setWindowSize(int width, int height) {
            windowWidth = width;
            windowHeight = height;
        }

        @Override
        public void setVideoView(SurfaceView view) {
            videoView = view;
        }

        @Override
        public void addCallback(Callback callback) {
            if (!callbacks.contains(callback)) callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener listener) {
            layoutListener = listener;
            for (Callback c : new ArrayList<>(callbacks)) c.onSurfacesCreated(this);
        }

        @Override
        public void detachViews() {
            if (videoView == null && layoutListener == null) return;
            for (Callback c : new ArrayList<>(callbacks)) c.onSurfacesDestroyed(this);
            layoutListener = null;
            videoView = null;
        }

        /** Reports a video size to the attached layout listener, as VLC does once playing. */
        void reportLayout(int width, int height) {
            OnNewVideoLayoutListener l = layoutListener;
            if (l != null) l.onNewVideoLayout(this, width, height, width, height, 1, 1);
        }
    }
}
