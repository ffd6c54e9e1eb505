/*
 * Wraps a parsed response map; getData casts its "data" entry to String, and toString prints the
 * whole map.
 */
package app.core;

import java.util.Map;

public final class DataResponse {

    public final Map data;

    public DataResponse(final Map data) {
        this.data = data;
    }

    public final String getData() {
        return (String) this.data.get("data");
    }

    @Override
    public final String toString() {
        return this.data.toString();
    }
}
