package app.core;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A channel of the catch-up screen, read from one entry of panel_api.php's "available_channels":
 * its name, stream id, logo, category name and the number of archive days.
 */
public final class ChannelItem implements Serializable {
    public String name;
    public String channelId;
    public String logo;
    public String category;
    public String archiveDays;

    /**
     * A key that is missing or JSON null becomes "", never a Java null.
     */
    public static ChannelItem fromJson(JSONObject json) {
        ChannelItem item = new ChannelItem();
        item.name = text(json, "name");
        item.channelId = text(json, "stream_id");
        item.logo = text(json, "stream_icon");
        item.category = text(json, "category_name");
        item.archiveDays = text(json, "tv_archive_duration");
        return item;
    }

    private static String text(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : "";
    }
}
