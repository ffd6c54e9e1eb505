package app.core;

/**
 * One row of a browse fragment: its header (item) and the list of items shown in it. The
 * header and the list are each held under the several names the code reads them by.
 */
public class ItemEvent extends BaseItemHolder {

    public final RowHeader header;
    public final RowHeader headerItem;
    public final RowHeader rowHeader;

    public final ItemList2 adapter;
    public final ItemList2 rowItems;
    public final ItemList2 row;
    public final ItemList2 itemList;
    public final ItemList2 list;
    public final ItemList2 items;
    public final ItemList2 data;
    public final ItemList2 content;
    public final ItemList2 rowAdapter;
    public final ItemList2 childAdapter;

    public ItemEvent(RowHeader header, ItemList2 adapter) {
        super(header);
        this.header = header;
        this.headerItem = header;
        this.rowHeader = header;
        this.adapter = adapter;
        this.rowItems = adapter;
        this.row = adapter;
        this.itemList = adapter;
        this.list = adapter;
        this.items = adapter;
        this.data = adapter;
        this.content = adapter;
        this.rowAdapter = adapter;
        this.childAdapter = adapter;
    }
}
