package app.core;

/**
 * The header of one row in a browse fragment: an id (also read as startTime) and the title
 * shown for the row (name; title, label and text are the same text).
 */
public class RowHeader {

    public final long id;
    public final long startTime;
    public final String name;
    public final String title;
    public final String label;
    public final String text;

    public RowHeader(long id, String name) {
        this.id = id;
        this.startTime = id;
        this.name = name;
        this.title = name;
        this.label = name;
        this.text = name;
    }

    /**
     * A header without an id (-1).
     */
    public RowHeader(String name) {
        this(-1L, name);
    }
}
