package app.core;

/**
 * The header of one row in a browse fragment: an id and the title shown for the row. name,
 * title and label are the same text.
 */
public class RowHeader {

    public final long id;
    public final String name;
    public final String title;
    public final String label;

    public RowHeader(long id, String name) {
        this.id = id;
        this.name = name;
        this.title = name;
        this.label = name;
    }

    /**
     * A header without an id (-1).
     */
    public RowHeader(String name) {
        this(-1L, name);
    }
}
