/*
 * Points a Camera's preview at whichever target was given, through setPreviewDisplay or
 * setPreviewTexture.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Where the camera preview is drawn: a surface holder or a surface texture.
 */
public final class PlayerTarget {
    public final SurfaceHolder surfaceHolder;
    public final SurfaceTexture surfaceTexture;

    public PlayerTarget(SurfaceHolder surfaceHolder, SurfaceTexture surfaceTexture) {
        this.surfaceHolder = surfaceHolder;
        this.surfaceTexture = surfaceTexture;
    }

    public final void setPreview(Camera camera) throws IOException {
        // When both are set the surface holder wins; the texture is used only when the holder is
        // null, and an IOException from the camera reaches the caller.
        if (this.surfaceHolder != null) {
            camera.setPreviewDisplay(this.surfaceHolder);
        } else {
            camera.setPreviewTexture(this.surfaceTexture);
        }
    }
}
