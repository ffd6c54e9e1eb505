package app.core;

/**
 * One row of a browse fragment: its header and the list of items shown in it. The header and
 * the list are each held under the several names the code reads them by.
 */
public class ItemEvent {

    public final RowHeader header;
    public final RowHeader headerItem;
    public final RowHeader item;
    public final RowHeader a;

    public final ItemList2 adapter;
    public final ItemList2 b;
    public final ItemList2 row;
    public final ItemList2 itemList;
    public final ItemList2 list;
    public final ItemList2 items;
    public final ItemList2 data;

    public ItemEvent(RowHeader header, ItemList2 adapter) {
        this.header = header;
        this.headerItem = header;
        this.item = header;
        this.a = header;
        this.adapter = adapter;
        this.b = adapter;
        this.row = adapter;
        this.itemList = adapter;
        this.list = adapter;
        this.items = adapter;
        this.data = adapter;
    }
}
