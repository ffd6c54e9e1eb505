/*
 * Image-load target that, once a bitmap arrives, shows it in the primary view and starts
 * asynchronous palette generation whose listener receives this target and a tag chosen by mode.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class BitmapImageTarget extends ImageTarget {

    public final int mode;
    public final ImageView primaryView;
    public final ImageView secondaryView;

    public BitmapImageTarget(ImageView primaryView, ImageView secondaryView, int mode) {
        this.mode = mode;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * The transition is not used, and the resource is cast straight to Bitmap, so a non-bitmap
     * result throws ClassCastException before anything is shown.
     */
    @Override
    public final void onResourceReady(Object resource, Callback6 transition) {
        showBitmap((Bitmap) resource);
    }

    /**
     * Empty: clearing the load leaves whatever bitmap the primary view last received in place, and
     * the placeholder is not shown.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    public final void showBitmap(Bitmap bitmap) {
        // The modes differ only in the tag passed to UnhandledKeyListener: 24 for mode 0, 25 for any
        // other. Each step has its own try, so a failure setting the image does not stop
        // PaletteGenerator.generateAsync from running.
        switch (mode) {
            case 0:
                try {
                    primaryView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The listener is built with this target, so the palette callback has access
                    // to this target's public fields when generation finishes.
                    PaletteGenerator.generateAsync(bitmap, new UnhandledKeyListener(24, this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    primaryView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    PaletteGenerator.generateAsync(bitmap, new UnhandledKeyListener(25, this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
