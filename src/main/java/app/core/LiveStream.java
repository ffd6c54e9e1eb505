/*
 * A serializable channel record plus three static loaders, each building one channel from a JSON
 * object. Every loader turns absent or null string keys into "", looks up the Category2 by
 * category_id, and adds the channel to ContentStore.categories; the loaders differ in how widely
 * they register it. addLiveStream also fills the category's streams, streamsByName and the archive
 * lists. addStreamToCategory fills the category's streams and streamNames. registerStream only
 * copies the category name.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

public final class LiveStream implements Serializable {
    public String categoryName;
    /**
     * The JSON loaders set archiveDays to 0 and never set epgDays, so both stay 0 for channels
     * built that way.
     */
    public int archiveDays;
    public int epgDays;
    public int progress;
    public String num;
    public String name;
    public String streamIcon;
    public String streamId;
    public String categoryId;
    public String tvArchive;
    public String tvArchiveDuration;
    public String extra;

    /**
     * Keyed by channel name, so a later channel with the same name replaces the earlier entry.
     */
    public static final HashMap streamsByName = new HashMap();

    public LiveStream() {

    }

    /**
     * String arguments are stored as given. A null or empty archiveDays or epgDays leaves that
     * field at 0; other text must parse as an int, so "7" gives 7, while a non-numeric value
     * throws NumberFormatException out of the constructor.
     */
    public LiveStream(String num, String name, String streamId, String streamIcon, String categoryId, String tvArchive, String tvArchiveDuration, String extra, String archiveDays, String epgDays, String categoryName) {
        this.num = num;
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.categoryId = categoryId;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
        this.extra = extra;
        if (!(archiveDays == null || archiveDays.isEmpty())) {
            this.archiveDays = Integer.parseInt(archiveDays);
        }
        if (!(epgDays == null || epgDays.isEmpty())) {
            this.epgDays = Integer.parseInt(epgDays);
        }
        this.categoryName = categoryName;
    }


    /**
     * Fills a channel from JSON, adds it to its Category2, ContentStore.categories and
     * streamsByName, and adds archived channels to the archive lists. Any exception is printed and
     * swallowed, so a channel can end up only partly registered.
     */
    public static void addLiveStream(JSONObject numChannelObj) {
        LiveStream channel = new LiveStream();
        try {
            // Each key is read only when it is present and not JSON null; otherwise the field
            // becomes "", so later equals() calls and map lookups on these fields do not meet
            // null.
            if (numChannelObj.has("num") && !numChannelObj.isNull("num")) {
                channel.num = numChannelObj.getString("num");
            } else {
                channel.num = "";
            }
            if (numChannelObj.has("name") && !numChannelObj.isNull("name")) {
                channel.name = numChannelObj.getString("name");
            } else {
                channel.name = "";
            }
            if (numChannelObj.has("stream_id") && !numChannelObj.isNull("stream_id")) {
                channel.streamId = numChannelObj.getString("stream_id");
            } else {
                channel.streamId = "";
            }
            if (numChannelObj.has("stream_icon") && !numChannelObj.isNull("stream_icon")) {
                channel.streamIcon = numChannelObj.getString("stream_icon");
            } else {
                channel.streamIcon = "";
            }
            if (numChannelObj.has("category_id") && !numChannelObj.isNull("category_id")) {
                channel.categoryId = numChannelObj.getString("category_id");
            } else {
                channel.categoryId = "";
            }
            if (numChannelObj.has("tv_archive") && !numChannelObj.isNull("tv_archive")) {
                channel.tvArchive = numChannelObj.getString("tv_archive");
            } else {
                channel.tvArchive = "";
            }
            if (numChannelObj.has("tv_archive_duration") && !numChannelObj.isNull("tv_archive_duration")) {
                channel.tvArchiveDuration = numChannelObj.getString("tv_archive_duration");
            } else {
                channel.tvArchiveDuration = "";
            }

            // extra and archiveDays are fixed values rather than read from the JSON.
            channel.extra = "";
            channel.archiveDays = 0;
            // An id with no entry in categoriesById leaves categoryName null and keeps the channel
            // out of every category's streams.
            Category2 category = (Category2) Category2.categoriesById.get(channel.categoryId);
            if (category != null) {
                category.streams.add(channel);
                channel.categoryName = category.name;
            }
            // This add has its own catch, so a failure here is printed and the name map and
            // archive lists are still updated.
            try {
                ContentStore.categories.add(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This runs even when no category was found.
            streamsByName.put(channel.name, channel);
            // Any tv_archive text other than "0" counts as archived, including the default stored
            // when the key is absent.
            if (!channel.tvArchive.equals("0")) {
                String cid = channel.categoryId;
                if (cid != null) {
                    // epgEntries collects category ids, not names, and the contains check keeps
                    // each id once; recentItems receives every archived channel with no such
                    // check.
                    Vector names = ContentStore.epgEntries;
                    if (!names.contains(cid)) {
                        names.add(cid);
                    }
                }
                ContentStore.recentItems.add(channel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a channel from JSON with its Category2, in both streamNames and streams, and in
     * ContentStore.categories, but not in streamsByName or the archive lists; errors are printed
     * and swallowed.
     */
    public static void addStreamToCategory(JSONObject numChannelObj) {
        LiveStream channel = new LiveStream();
        try {
            if (numChannelObj.has("num") && !numChannelObj.isNull("num")) {
                channel.num = numChannelObj.getString("num");
            } else {
                channel.num = "";
            }
            if (numChannelObj.has("name") && !numChannelObj.isNull("name")) {
                channel.name = numChannelObj.getString("name");
            } else {
                channel.name = "";
            }
            if (numChannelObj.has("stream_id") && !numChannelObj.isNull("stream_id")) {
                channel.streamId = numChannelObj.getString("stream_id");
            } else {
                channel.streamId = "";
            }
            if (numChannelObj.has("stream_icon") && !numChannelObj.isNull("stream_icon")) {
                channel.streamIcon = numChannelObj.getString("stream_icon");
            } else {
                channel.streamIcon = "";
            }
            if (numChannelObj.has("category_id") && !numChannelObj.isNull("category_id")) {
                channel.categoryId = numChannelObj.getString("category_id");
            } else {
                channel.categoryId = "";
            }
            if (numChannelObj.has("tv_archive") && !numChannelObj.isNull("tv_archive")) {
                channel.tvArchive = numChannelObj.getString("tv_archive");
            } else {
                channel.tvArchive = "";
            }
            if (numChannelObj.has("tv_archive_duration") && !numChannelObj.isNull("tv_archive_duration")) {
                channel.tvArchiveDuration = numChannelObj.getString("tv_archive_duration");
            } else {
                channel.tvArchiveDuration = "";
            }

            channel.extra = "";
            channel.archiveDays = 0;
            Category2 category = (Category2) Category2.categoriesById.get(channel.categoryId);
            if (category != null) {
                // Unlike addLiveStream, this loader also records the name in the category's
                // streamNames.
                category.streamNames.add(channel.name);
                category.streams.add(channel);
                channel.categoryName = category.name;
            }
            try {
                ContentStore.categories.add(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a channel from JSON and adds it only to ContentStore.categories; the category is
     * consulted just for its name, so the category's own lists stay unchanged.
     */
    public static void registerStream(JSONObject channelObj) {
        LiveStream channel = new LiveStream();
        try {
            if (channelObj.has("num") && !channelObj.isNull("num")) {
                channel.num = channelObj.getString("num");
            } else {
                channel.num = "";
            }
            if (channelObj.has("name") && !channelObj.isNull("name")) {
                channel.name = channelObj.getString("name");
            } else {
                channel.name = "";
            }
            if (channelObj.has("stream_id") && !channelObj.isNull("stream_id")) {
                channel.streamId = channelObj.getString("stream_id");
            } else {
                channel.streamId = "";
            }
            if (channelObj.has("stream_icon") && !channelObj.isNull("stream_icon")) {
                channel.streamIcon = channelObj.getString("stream_icon");
            } else {
                channel.streamIcon = "";
            }
            if (channelObj.has("category_id") && !channelObj.isNull("category_id")) {
                channel.categoryId = channelObj.getString("category_id");
            } else {
                channel.categoryId = "";
            }
            if (channelObj.has("tv_archive") && !channelObj.isNull("tv_archive")) {
                channel.tvArchive = channelObj.getString("tv_archive");
            } else {
                channel.tvArchive = "";
            }
            if (channelObj.has("tv_archive_duration") && !channelObj.isNull("tv_archive_duration")) {
                channel.tvArchiveDuration = channelObj.getString("tv_archive_duration");
            } else {
                channel.tvArchiveDuration = "";
            }
            channel.extra = "";
            channel.archiveDays = 0;
            Category2 category = (Category2) Category2.categoriesById.get(channel.categoryId);
            if (category != null) {
                channel.categoryName = category.name;
            }
            try {
                ContentStore.categories.add(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
