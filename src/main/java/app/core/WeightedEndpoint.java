package app.core;

/** A place content can be fetched from: lower priority values are preferred, weight splits the load. */
public final class WeightedEndpoint {
    public final String location;
    public final int priority;
    public final int weight;

    public WeightedEndpoint(String location, int priority, int weight) {
        this.location = location;
        this.priority = priority;
        this.weight = weight;
    }
}
