package app.core;

/**
 * A playlist file waiting in the settings screen's upload queue: its name and the remote path
 * (the "bunnypath" of the sync answer) it is fetched from.
 */
public final class DownloadItem {
    public final String name;
    public final String url;

    public DownloadItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * A page of a live category waiting in the multiscreen's load queue: rows startIndex to
     * endIndex of category. Two such items are equal when both have no category, or categories of
     * the same name, and the same rows.
     */
    public CategoryInfo category;
    public int startIndex;
    public int endIndex;

    public DownloadItem(CategoryInfo category, int startIndex, int endIndex) {
        this(null, null);
        this.category = category;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DownloadItem)) {
            return false;
        }
        DownloadItem other = (DownloadItem) obj;
        boolean sameCategory = other.category == null ? this.category == null
                : this.category != null && String.valueOf(other.category.name).equalsIgnoreCase(String.valueOf(this.category.name));
        return sameCategory && other.startIndex == this.startIndex && other.endIndex == this.endIndex
                && java.util.Objects.equals(other.name, this.name) && java.util.Objects.equals(other.url, this.url);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.category == null ? null : String.valueOf(this.category.name).toLowerCase(), this.startIndex, this.endIndex, this.name, this.url);
    }
}
