package app.core;

/** A channel row whose logo colours tint its card: holder is the row's view holder. */
public final class ChannelBinding {
    public BaseViewHolder holder;
}
