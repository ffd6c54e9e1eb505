/*
 * Builds a serializable series record from a JSON object. It copies the name, id, cmd and
 * season_series strings, and a string list from "series", taking only the keys that are present.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SeriesItem implements Serializable
{

    public String cmd, id,name,seasonSeries;


    /**
     * Starts as an empty list, so a missing or unreadable "series" still leaves a list here, never
     * null.
     */
    public ArrayList series = new ArrayList();
    public static SeriesItem fromJson(JSONObject jsonObject)
    {
        try
        {
            SeriesItem categoryItem = new SeriesItem();

            // Each key is optional, and a missing key leaves its field null.
            if(jsonObject.has("name"))
            {
                categoryItem.name = jsonObject.getString("name");

            }
            if(jsonObject.has("id"))
            {
                categoryItem.id = jsonObject.getString("id");

            }
            if(jsonObject.has("cmd"))
            {
                categoryItem.cmd = jsonObject.getString("cmd");

            }

            if(jsonObject.has("series"))
            {
                try
                {
                    ArrayList seasons = new ArrayList();
                    JSONArray jsonArray = jsonObject.getJSONArray("series");
                    for (int j = 0; j < jsonArray.length(); j++)
                    {
                        seasons.add(jsonArray.getString(j));
                    }
                    // The list is assigned only after the whole array has been read, so a failure
                    // partway keeps the empty default instead of a partial list.
                    categoryItem.series = seasons;
                }
                catch(JSONException e) {
                    // "series" is not an array of strings
                }
            }
            if(jsonObject.has("season_series"))
            {
                categoryItem.seasonSeries = jsonObject.getString("season_series");

            }

            return categoryItem;

        }
        catch (Exception e)
        {
            // Any other failure is printed and returns null, so callers must handle null.
            e.printStackTrace();
            return null;
        }
    }


}
