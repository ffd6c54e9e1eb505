package app.core;

/**
 * A base address media can be fetched from: its URL (tag), the service location it belongs to,
 * its priority (lower values are preferred) and its weight among addresses of equal priority.
 */
public final class VersionPair {
    public final String tag;
    public final String location;
    public final int priority;
    public final int weight;

    public VersionPair(String tag, String location, int priority, int weight) {
        this.tag = tag;
        this.location = location;
        this.priority = priority;
        this.weight = weight;
    }
}
