/*
 * Turns channel JSON objects from a portal into Channel records and files them in shared static
 * state: a lastId counter used to invent missing ids, the byNumber map keyed by channel number,
 * and the channelList of the ServerInfo group whose key matches the channel's tv_genre_id. The
 * factories differ in what they read and register: two do the full parse and differ in when they
 * join a group, fromJsonBasic reads a minimal key set, and fromJsonUnfiltered registers nothing.
 * ServerInfo.serversById has to be filled before parsing, or the group lookups fall back to "All";
 * clearCache empties byNumber before a reload.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Channel implements Serializable {
    /**
     * Shared across all parses: a JSON id of "null" becomes lastId + 1, and the three full parsers
     * store each id here, so an invented id continues from whatever came last, e.g. 41 then "null"
     * gives 42.
     */
    public static int lastId = 0;

    public String extra;

    /**
     * Raw map from the number string to its Channel; a later channel with the same number replaces
     * the earlier one. Only clearCache removes entries.
     */
    public static final HashMap byNumber = new HashMap();

    /**
     * cmdUrl and cmdId come only from the first element of the JSON "cmds" array.
     */
    public String cmdUrl;
    public int cmdId;
    public int channelId;
    /**
     * Title of the matching ServerInfo group, "All" when none matches, or "xxx" from
     * fromJsonUnfiltered.
     */
    public String category;
    public String number;
    public ItemPageList details;
    public String name;
    public String description;
    public boolean httpTmpLink;
    /**
     * Set by censored or lock equal to "1", or by a category titled "for adults" in any letter
     * case.
     */
    public boolean censored;

    public String genreId;
    public String logoUrl;

    public int type;

    public String cmd;
    public String archive;
    public int archiveDuration;

    public static void clearCache() {
        byNumber.clear();
    }

    /**
     * Full parse that registers the channel in byNumber and, when addtoService is true and a group
     * matches, in that group's lists. Any exception, such as a missing key or a non-numeric field,
     * is printed and the channel is dropped, because registration happens only at the end.
     */
    public static void fromJsonAndAdd(String portal, String portalurl, JSONObject json, boolean addtoService) {
        final Channel channel = new Channel();

        try {
            // The literal string "null" marks a missing id, which is then invented from lastId; a
            // non-numeric id throws NumberFormatException and aborts the parse.
            if (json.getString("id") == null || json.getString("id").equals("null")) {
                channel.channelId = lastId + 1;
            } else {
                channel.channelId = Integer.parseInt(json.getString("id"));
            }
            lastId = channel.channelId;

            channel.extra = "";
            channel.type = 0;
            channel.cmd = json.getString("cmd");
            channel.genreId = json.getString("tv_genre_id");
            if (json.has("name")) {
                channel.name = json.getString("name");
            }

            // parseInt makes use_http_tmp_link required and numeric; a missing key or a non-number
            // aborts the whole parse.
            if (Integer.parseInt(json.getString("use_http_tmp_link")) == 1) {
                channel.httpTmpLink = true;
            } else {
                channel.httpTmpLink = false;
            }

            if (channel.cmd.contains("http://localhost")) {
                channel.httpTmpLink = true;
            }
            if (json.getString("censored").equals("1")) {
                channel.censored = true;
            } else {
                channel.censored = false;
            }

            // lock is read only when censored is not already "1", so lock can add censoring but
            // never clear it.
            if (!channel.censored && json.has("lock")) {
                if (json.getString("lock").equals("1")) {
                    channel.censored = true;
                } else {
                    channel.censored = false;
                }
            }

            // Group lookup by tv_genre_id; no match leaves the category "All" and keeps the
            // channel out of every group list.
            final ServerInfo serviceGroup = (ServerInfo) ServerInfo.serversById.get(channel.genreId);
            channel.category = (serviceGroup != null) ? serviceGroup.title : "All";

            if (channel.category.equalsIgnoreCase("for adults")) {
                channel.censored = true;
            }

            final String tempUrl = json.getString("logo");
            if (tempUrl != null && !tempUrl.isEmpty()) {
                if (tempUrl.startsWith("http://") || tempUrl.startsWith("https://")) {
                    channel.logoUrl = tempUrl;
                } else {
                    channel.logoUrl = DeviceInfo.protocol + "://" + portal + portalurl + "/misc/logos/320/" + tempUrl;
                }
            } else {
                channel.logoUrl = "";
            }

            channel.number = json.getString("number");
            channel.archive = json.getString("archive");
            // number, archive and a numeric tv_archive_duration are required; a failure here also
            // drops the channel.
            channel.archiveDuration = Integer.parseInt(json.getString("tv_archive_duration"));

            if (json.has("cmds")) {
                // Failures inside cmds are caught locally, so a bad or empty array only leaves
                // cmdId and cmdUrl unset.
                try {
                    final JSONArray tempcmds = json.getJSONArray("cmds");
                    final JSONObject selectedJsonObject = tempcmds.getJSONObject(0);
                    channel.cmdId = selectedJsonObject.getInt("id");
                    channel.cmdUrl = selectedJsonObject.getString("url");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Reading cur_playing makes that key required: getString throws when it is absent,
            // aborting the parse.
            final boolean semT = json.getString("cur_playing").contains("No channel info");


            // Appends the channel and its name together, so each call grows channelList and
            // tagList by one entry each.
            if (serviceGroup != null && addtoService == true) {
                serviceGroup.channelList.add(channel);
                serviceGroup.tagList.add(channel.name);
            }

            try {
                byNumber.put(channel.number, channel);
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse as fromJsonAndAdd, but it always returns the Channel, partly filled if a step
     * threw, registers in byNumber before the group step, and adds only to channelList, never to
     * tagList.
     */
    public static Channel fromJsonInGroup(final JSONObject json, String Portal, String portalurl, String servicegroup) {
        final Channel channel = new Channel();
        try {
            if (json.getString("id") == null || json.getString("id").equals("null")) {
                channel.channelId = lastId + 1;
            } else {
                channel.channelId = Integer.parseInt(json.getString("id"));
            }
            lastId = channel.channelId;




            channel.extra = "";
            channel.type = 0;
            channel.cmd = json.getString("cmd");
            channel.genreId = json.getString("tv_genre_id");
            if (json.has("name")) {
                channel.name = json.getString("name");
            }


            if (Integer.parseInt(json.getString("use_http_tmp_link")) == 1) {
                channel.httpTmpLink = true;
            } else {
                channel.httpTmpLink = false;
            }

            if (channel.cmd.contains("http://localhost")) {
                channel.httpTmpLink = true;
            }
            if (json.getString("censored").equals("1")) {
                channel.censored = true;
            } else {
                channel.censored = false;
            }

            if (!channel.censored && json.has("lock")) {
                if (json.getString("lock").equals("1")) {
                    channel.censored = true;
                } else {
                    channel.censored = false;
                }
            }

            final ServerInfo serviceGroup = (ServerInfo) ServerInfo.serversById.get(channel.genreId);
            channel.category = (serviceGroup != null) ? serviceGroup.title : "All";

            if (channel.category.equalsIgnoreCase("for adults")) {
                channel.censored = true;
            }

            final String tempUrl = json.getString("logo");
            if (tempUrl != null && !tempUrl.isEmpty()) {
                if (tempUrl.startsWith("http://") || tempUrl.startsWith("https://")) {
                    channel.logoUrl = tempUrl;
                } else {
                    channel.logoUrl = DeviceInfo.protocol + "://" + Portal + portalurl + "/misc/logos/320/" + tempUrl;
                }
            } else {
                channel.logoUrl = "";
            }

            channel.number = json.getString("number");
            channel.archive = json.getString("archive");
            channel.archiveDuration = Integer.parseInt(json.getString("tv_archive_duration"));

            if (json.has("cmds")) {
                try {
                    final JSONArray tempcmds = json.getJSONArray("cmds");
                    final JSONObject selectedJsonObject = tempcmds.getJSONObject(0);
                    channel.cmdId = selectedJsonObject.getInt("id");
                    channel.cmdUrl = selectedJsonObject.getString("url");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            final boolean semT = json.getString("cur_playing").contains("No channel info");

            try {
                json.has("onestream_dvr");
            } catch (Exception ex) {

            }


            try {
                byNumber.put(channel.number, channel);
            } catch (Exception Ex) {

            }


            // When servicegroup is "ALL" or "FAV" in any letter case, the channel is not added to
            // its genre group.
            if (!servicegroup.equalsIgnoreCase("ALL") && !servicegroup.equalsIgnoreCase("FAV")) {

                if (serviceGroup != null) {

                    serviceGroup.channelList.add(channel);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Minimal parse: id, cmd, name and number are required; use_http_tmp_link and tv_genre_id are
     * optional. It neither reads nor updates lastId, so a "null" id aborts the parse, and it adds
     * the channel to a matching group's channelList unconditionally. Censoring comes only from an
     * adult category.
     */
    public static Channel fromJsonBasic(final JSONObject json) {
        final Channel channel = new Channel();
        try {
            channel.channelId = Integer.parseInt(json.getString("id"));

            channel.cmd = json.getString("cmd");
            channel.name = json.getString("name");

            if (json.has("use_http_tmp_link") && Integer.parseInt(json.getString("use_http_tmp_link")) == 1) {
                channel.httpTmpLink = true;
            } else {
                channel.httpTmpLink = false;
            }

            if (channel.cmd.contains("http://localhost")) {
                channel.httpTmpLink = true;
            }

            if (json.has("tv_genre_id")) {
                channel.genreId = json.getString("tv_genre_id");
            }

            final ServerInfo serviceGroup = (ServerInfo) ServerInfo.serversById.get(channel.genreId);
            channel.category = (serviceGroup != null) ? serviceGroup.title : "All";

            if (channel.category.equalsIgnoreCase("for adults")) {
                channel.censored = true;
            }

            channel.number = json.getString("number");

            try {
                byNumber.put(channel.number, channel);

            } catch (Exception Ex) {

            }
            if (serviceGroup != null) {
                serviceGroup.channelList.add(channel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Parses the same fields as the full parsers but sets category to "xxx", forces censored false
     * and skips the group lookup, registering nothing in byNumber or any group. It still advances
     * lastId and returns the Channel even if a step threw.
     */
    public static Channel fromJsonUnfiltered(final JSONObject json, String Portal, String portalurl) {
        final Channel channel = new Channel();

        try {
            if (json.getString("id") == null || json.getString("id").equals("null")) {
                channel.channelId = lastId + 1;
            } else {
                channel.channelId = Integer.parseInt(json.getString("id"));
            }
            lastId = channel.channelId;

            channel.extra = "";
            channel.type = 0;
            channel.cmd = json.getString("cmd");
            channel.genreId = json.getString("tv_genre_id");
            if (json.has("name")) {
                channel.name = json.getString("name");
            }

            if (Integer.parseInt(json.getString("use_http_tmp_link")) == 1) {
                channel.httpTmpLink = true;
            } else {
                channel.httpTmpLink = false;
            }

            if (channel.cmd.contains("http://localhost")) {
                channel.httpTmpLink = true;
            }

            channel.category = "xxx";

            channel.censored = false;


            final String tempUrl = json.getString("logo");
            if (tempUrl != null && !tempUrl.isEmpty()) {
                if (tempUrl.startsWith("http://") || tempUrl.startsWith("https://")) {
                    channel.logoUrl = tempUrl;
                } else {
                    channel.logoUrl = DeviceInfo.protocol + "://" + Portal + portalurl + "/misc/logos/320/" + tempUrl;
                }
            } else {
                channel.logoUrl = "";
            }

            channel.number = json.getString("number");
            channel.archive = json.getString("archive");
            channel.archiveDuration = Integer.parseInt(json.getString("tv_archive_duration"));


            if (json.has("cmds")) {
                try {
                    final JSONArray tempcmds = json.getJSONArray("cmds");
                    final JSONObject selectedJsonObject = tempcmds.getJSONObject(0);
                    channel.cmdId = selectedJsonObject.getInt("id");
                    channel.cmdUrl = selectedJsonObject.getString("url");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Returns null when no channel with that number has been registered since the last clearCache.
     */
    public static Channel getByNumber(final String chn) {
        return (Channel) byNumber.get(chn);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality is by name alone, so two channels with different ids but the same name are
        // equal.
        return o == this || (o instanceof Channel && ((Channel) o).name.equals(this.name));
    }

    @NonNull
    @Override
    public final String toString() {
        // E.g. id 42 named News gives "42 News".
        return this.channelId + " " + this.name;
    }
}
