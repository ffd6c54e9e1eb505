/*
 * Runs the cleanup when an animation on a Playlist's action-mode container ends, with kind
 * choosing the work. Kind 0 resets translations, sets the container's visibility, ends its
 * transitioning, reports the deferred mode to the stored callback and asks the overlay layout for
 * insets. Any other kind only drops the animation reference and requests a new layout.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeAnimListener extends AnimationEndCallback {

    public final int kind;
    public final Playlist owner;

    public ActionModeAnimListener(Playlist i, int kind) {
        this.kind = kind;
        this.owner = i;
    }

    @Override
    public final void onFinished() {
        Object tag;
        switch (kind) {
            case 0:
                // Both translations are reset only when translateContent is set and a content view
                // exists.
                if (owner.translateContent && (tag = owner.contentView) != null) {
                    ((View) tag).setTranslationY(0.0f);
                    owner.container.setTranslationY(0.0f);
                }
                owner.container.setVisibility(8);
                owner.container.setTransitioning(false);
                // Clearing currentAnimation means the owner holds no running animation.
                owner.currentAnimation = null;
                MagicDialogFragment callback = owner.modeCallback;
                if (callback != null) {
                    callback.onModeFinished(owner.deferredMode);
                    // Both fields are cleared after the call, so one stored mode is reported once.
                    owner.deferredMode = null;
                    owner.modeCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = owner.overlayLayout;
                // Insets are requested only when an overlay layout is attached.
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = ViewRegistry.viewMap;
                    InsetsDispatcher.requestInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                owner.currentAnimation = null;
                owner.container.requestLayout();
                return;
        }
    }
}
