/*
 * Holds a channel's num, name and stream id, filled from a JSONObject by fromJson.
 */
package app.core;

import java.io.Serializable;

import org.json.JSONObject;

public final class RadioChannel implements Serializable {

    public String num;
    public String name;
    public String streamId;

    /**
     * Returns the filled entry only when stream_type is "radio_streams", and null for any other
     * type. If a key is missing, the exception is printed and the partly filled entry is returned,
     * even when stream_type itself was absent.
     */
    public static RadioChannel fromJson(JSONObject jsonObject) {
        RadioChannel getSet = new RadioChannel();
        try {
            getSet.num = jsonObject.getString("num");
            getSet.name = jsonObject.getString("name");
            getSet.streamId = jsonObject.getString("stream_id");
            if (jsonObject.getString("stream_type").equals("radio_streams")) return getSet;
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return getSet;
        }
    }
}
