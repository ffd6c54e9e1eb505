/*
 * Runnable that loads an image from the displayName string into the owner dialog's logo view using
 * Glide. The image is limited to 500x200 and uses the CacheStrategies.c disk-cache strategy.
 * Nothing happens when enabled is false.
 */
package app.core;

import android.content.Context;

import app.core.ImageRequest3;
import app.core.CacheStrategies;

public final class PosterLoadTask implements Runnable {

    public final boolean enabled;
    public final Context context;
    public final String displayName;
    public final MovieInfoDialog owner;

    /**
     * Selects the tag passed to ImageLoadCallback. Mode 0 gives tag 0, and every other value gives
     * tag 1, so mode 5 behaves like mode 1.
     */
    public final int mode;

    public PosterLoadTask(MovieInfoDialog owner, boolean enabled, Context context, String displayName, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.enabled = enabled;
        this.context = context;
        this.displayName = displayName;
    }

    @Override
    public final void run() {
        // The cache strategy is read at run time, not in the constructor.
        CacheStrategy cacheStrategy = CacheStrategies.c;
        switch (mode){
            case 0:
                if (enabled) {
                    try {
                        // The load happens only when owner.visible is already true. Otherwise the
                        // run only sets the flag, so a later run is needed before an image loads.
                        if (owner.visible) {
                            ImageRequest3 glideRequest = com.bumptech.glide.Glide.with(context)
                                    .load(displayName)
                                    .diskCacheStrategy(cacheStrategy)
                                    .override(500, 200);

                            // The callback receives this task and tag 0, so it can reach the owner
                            // and the context.
                            glideRequest.C(new ImageLoadCallback(this, 0));
                            glideRequest.into(owner.logo);
                        } else {
                            owner.visible = true;
                        }
                    } catch (Exception e) {
                        // Failures are only printed. The visible flag is left however it stood
                        // when the exception happened.
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (enabled) {
                    try {
                        if (owner.visible) {
                            ImageRequest3 glideRequest = com.bumptech.glide.Glide.with(context)
                                    .load(displayName)
                                    .diskCacheStrategy(cacheStrategy)
                                    .override(500, 200);

                            // This branch is identical to case 0 except for callback tag 1.
                            glideRequest.C(new ImageLoadCallback(this, 1));
                            glideRequest.into(owner.logo);
                        } else {
                            owner.visible = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
