/*
 * Pairs a list of items with a queue item, which is passed to BaseExtraRecord's constructor.
 */
package app.core;

import java.util.List;

public final class ItemListHolder extends BaseExtraRecord {
    public final List items;

    public ItemListHolder(List items, QueueItem queueItem) {
        super(queueItem);
        this.items = items;
    }
}
