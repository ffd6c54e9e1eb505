/*
 * A BaseMedia tagged LOCAL_FILE_HEADER at construction, with a mutable flagged boolean.
 */
package app.core;

public final class LocalFileHeaderInfo extends BaseMedia {
    public boolean flagged;

    public LocalFileHeaderInfo() {
        this.headerType = HeaderType.LOCAL_FILE_HEADER;
    }
}
