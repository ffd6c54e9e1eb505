/*
 * Pairs an integer tag with an arbitrary value, both fixed at construction.
 */
package app.core;

public final class CatalogEntry extends AbstractTag {
    public final int tag;
    public final Object value;

    public CatalogEntry(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
