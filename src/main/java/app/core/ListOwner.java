package app.core;

import android.content.Context;

/**
 * The list side of a selectable card holder (EpisodeHolder, SelectableItemHolder,
 * ChannelNameHolder): its context styles the card, and callback and listener hear which
 * position was focused or clicked.
 */
public class ListOwner {
    public Context context;
    public ItemIndexListener callback;
    public ItemIndexListener listener;
}
