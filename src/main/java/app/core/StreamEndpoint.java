/*
 * Holds one stream's protocol, url and id, which fromJson fills from whichever of those keys the
 * object has.
 */
package app.core;

import org.json.JSONObject;

// One stream entry parsed from a JSON object.
public final class StreamEndpoint {

    public String protocol;
    public String url;
    public String id;

    public StreamEndpoint() {}

    /**
     * Missing keys leave their fields null. Any exception, including one from a null argument,
     * makes the method return null, so a partly filled endpoint is never returned.
     */
    public static StreamEndpoint fromJson(JSONObject json) {
        try {
            StreamEndpoint ep = new StreamEndpoint();
            // "name" is read but not kept
            if (json.has("name"))     json.getString("name");
            if (json.has("id"))       ep.id       = json.getString("id");
            if (json.has("protocol")) ep.protocol = json.getString("protocol");
            if (json.has("url"))      ep.url      = json.getString("url");
            return ep;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
