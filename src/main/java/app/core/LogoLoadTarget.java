package app.core;

import android.graphics.drawable.Drawable;

/**
 * Puts a channel logo load into the logo view of a ChannelViewHolder2: the placeholder while it
 * loads, the logo when ready, the error drawable on failure.
 */
public final class LogoLoadTarget extends SimpleTarget {
    public final int kind;
    public final ChannelViewHolder2 holder;

    public LogoLoadTarget(int kind, ChannelViewHolder2 holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (placeholder != null) {
            holder.logoView.setImageDrawable(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        holder.logoView.setImageDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Object resource, Callback6 transition) {
        holder.logoView.setImageDrawable((Drawable) resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        holder.logoView.setImageDrawable(placeholder);
    }
}
