/*
 * Identifies one page of a category listing by its category, page number and page size. equals
 * treats two keys as equal when both categories are null, or when both are non-null with the same
 * selected flag and case-insensitively equal names, provided the page number and size also match.
 */
package app.core;

public final class PageKey {
    public final Category server;
    public final int pageNumber;
    public final int pageSize;

    public PageKey(Category tvChannel, int pageNumber, int pageSize) {
        this.server = tvChannel;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PageKey)) {
            return false;
        }
        PageKey other = (PageKey) obj;
        if (other.server == null && this.server == null) {
            return other.pageNumber == this.pageNumber && other.pageSize == this.pageSize;
        }
        if (other.server == null || this.server == null || other.server.selected != this.server.selected || !other.server.name.equalsIgnoreCase(this.server.name) || other.pageNumber != this.pageNumber || other.pageSize != this.pageSize) {
            return false;
        }
        return true;
    }
}
