package app.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvorio.modernz.R;

/**
 * Paints a loaded image onto an actor screen's top layout. Kinds 0 and 1 are the selected movie's
 * poster (or the fallback drawable), kinds 2 and 3 the actor's backdrop (or the fallback). While a
 * poster loads, and when any load fails, the layout shows the plain settings colour.
 */
public final class ActorBackgroundTarget extends ImageTarget {
    public final int kind;
    // an ActorDetailActivity or a PM3uActorDetailActivity: both keep their top layout under
    // R.id.top_relative_layout
    public final Activity activity;

    public ActorBackgroundTarget(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final View layout() {
        return activity.findViewById(R.id.top_relative_layout);
    }

    public final void showPlainColour() {
        View layout = layout();
        if (layout != null) {
            layout.setBackgroundColor(ColorResolver.getColor(layout.getContext(), R.color.colorSettingBackground));
        }
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        if (kind == 0 || kind == 1) {
            showPlainColour();
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        showPlainColour();
    }

    @Override
    public final void onResourceReady(Object resource, Callback6 transition) {
        View layout = layout();
        if (layout != null) {
            layout.setBackground((Drawable) resource);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
