/*
 * Builds a radio station from one JSON record, keeping its display name and stream id. It returns
 * null for records whose stream_type is not radio_streams.
 */
package app.core;

import java.io.Serializable;

import org.json.JSONObject;

public final class RadioStation implements Serializable
{

    public String name;

    public String streamId;

    public static RadioStation fromJson(JSONObject paramJSONObject)
    {
        RadioStation localRadioStation = new RadioStation();
        try
        {
            // Reading num only checks that the key exists. If it is missing, the throw is caught
            // below and a station with empty fields is returned.
            paramJSONObject.getString("num");
            localRadioStation.name = paramJSONObject.getString("name");
            try
            {
                String[] arrayOfString = localRadioStation.name.split(":");
                // Keeps the text after the first colon, so "FM: Jazz Hits" becomes "Jazz Hits".
                // Without a colon, index 1 throws and the full name is kept.
                if (arrayOfString.length > 0)
                    localRadioStation.name = arrayOfString[1].trim();
            }
            catch (Exception localException)
            {
            }
            localRadioStation.streamId = paramJSONObject.getString("stream_id");
            if (!paramJSONObject.getString("stream_type").equals("radio_streams"))
                return null;
        }
        catch (Exception localException1)
        {
            localException1.printStackTrace();
        }
        return localRadioStation;
    }
}
