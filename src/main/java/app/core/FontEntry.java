package app.core;

/**
 * One font file of a font family resource: its file name, weight, italic flag and the resource it
 * is loaded from. The family picks the entry nearest the wanted weight and style.
 */
public final class FontEntry {
    public final String fileName;
    public final int weight;
    public final boolean italic;
    public final int resourceId;

    public FontEntry(String fileName, int weight, boolean italic, int resourceId) {
        this.fileName = fileName;
        this.weight = weight;
        this.italic = italic;
        this.resourceId = resourceId;
    }
}
