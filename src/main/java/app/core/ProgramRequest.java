package app.core;

/**
 * One queued EPG fetch of the week screen: the page key (a day's mysql date, or "" for the week
 * list) and the optional value passed on to the fetch. Two requests are equal when both match.
 */
public final class ProgramRequest {
    public final String key;
    public final String value;

    public ProgramRequest(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProgramRequest)) {
            return false;
        }
        ProgramRequest request = (ProgramRequest) other;
        return java.util.Objects.equals(key, request.key) && java.util.Objects.equals(value, request.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, value);
    }
}
