/*
 * Reads a series id and a series number from a JSON object into a SeriesInfo, leaving each null
 * when its key is absent.
 */
package app.core;

import org.json.JSONObject;

public final class SeriesInfo {

    public String seriesId;
    public String seriesNumber;

    public static SeriesInfo fromJson(final JSONObject jSONObject) {
        try {
            SeriesInfo seriesInfo = new SeriesInfo();
            if (jSONObject.has("name")) {
                jSONObject.getString("name");
            }
            if (jSONObject.has("id")) {
                seriesInfo.seriesId = jSONObject.getString("id");
            }
            if (jSONObject.has("series_number")) {
                seriesInfo.seriesNumber = jSONObject.getString("series_number");
            }
            return seriesInfo;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
