/*
 * Reads M3U playlists, from an HTTP GET or a local file, and files each stream into shared
 * category caches. makeHttpRequest opens the connection and hands its stream to parse, which feeds
 * each trimmed line to parseLine. parseLine is stateful: an #EXTINF line builds a ChannelItem2 and
 * parks it in currentChannel, and the next stream line sets its URL. That line then sorts the
 * channel by URL pattern into one of three group kinds across ContentStore and the CategoryGroup,
 * CategoryData and NamedList2 caches, and clears the pending channel. The file variant of parse
 * does none of this and returns only the stream lines.
 */
package app.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class M3uParser {
    private static final String TAG = "M3uParser";
    /**
     * Pending channel between an #EXTINF line and its URL line; parse resets it to null whenever a
     * line throws.
     */
    public ChannelItem2 currentChannel;
    /**
     * Static, so every parser shares it; it holds the latest response stream, which parse closes
     * by closing its reader.
     */
    public static InputStream currentStream;

    /**
     * Any failure, including connection errors, HTTP error statuses raised by getInputStream and
     * IOExceptions rethrown by parse, is printed and swallowed, so the caller gets no signal.
     */
    public final void makeHttpRequest(String url, Map<String, Object> params) {
        try {
            URL serverUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
            String requestMethod = "GET";
            // The request method is fixed, so the form-post branch is never taken
            if (requestMethod.equals("POST")) {
                conn.setRequestMethod("POST");
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(10000);
                if (params.size() > 0) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                conn.connect();
                if (params.size() > 0) {
                    DataOutputStream dStream = new DataOutputStream(conn.getOutputStream());
                    StringBuilder data = new StringBuilder();
                    boolean first = true;
                    for (String paramKey : params.keySet()) {
                        if (first) {
                            first = false;
                        } else {
                            data.append("&");
                        }
                        data.append(URLEncoder.encode(paramKey, "UTF-8"));
                        data.append("=");
                        data.append(URLEncoder.encode((String) params.get(paramKey), "UTF-8"));
                    }
                    dStream.writeBytes(data.toString());
                }
            } else {
                conn.setRequestMethod("GET");
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(10000);
                conn.connect();
            }
            InputStream inputStream = conn.getInputStream();
            currentStream = inputStream;
            Log.d(TAG, "makeHttpRequest: start parsing.");
            parse(inputStream);
            Log.d(TAG, "makeHttpRequest: end parsing.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an M3U file and returns its entries: one SerializableText per stream line (the lines
     * that are neither empty nor comments), in file order.
     */
    public final java.util.Vector parse(String path) throws IOException {
        java.util.Vector entries = new java.util.Vector();
        // Decoded with the platform default charset; the reader is closed on return or on an
        // IOException, which propagates to the caller.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new java.io.FileInputStream(path)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    SerializableText entry = new SerializableText();
                    entry.text = line;
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    public final void parse(InputStream stream) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                // A failing line is logged and drops the pending channel, so its metadata can't
                // attach to the next URL, and reading goes on with the following line.
                try {
                    parseLine(line.trim());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    this.currentChannel = null;
                }
            }
        } catch (IOException e) {
            // Read errors end the whole parse and are rethrown after logging; the finally still
            // closes the reader and, through it, the stream.
            Log.d(TAG, "parse: in catch...");
            e.printStackTrace();
            throw e;
        } finally {
            Log.d(TAG, "parse: finally called...");
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    Log.d(TAG, "parse: in final...");
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Only an #EXTINF line sets currentChannel. A URL line clears it after filing; blank lines and
     * other # directives leave the pending metadata in place.
     */
    public final void parseLine(String line) {
        String val = line.trim();
        if (val.startsWith("#EXTINF:")) {
            ChannelItem2 channelItem2 = new ChannelItem2();
            try {
                StringBuilder digits = new StringBuilder(20);
                // Needs at least one character after the eight-character #EXTINF: tag; a bare tag
                // leaves the channel with no group, so its URL line later files it nowhere.
                if (val.length() >= 9) {
                    String val2;
                    // Collect the leading duration digits
                    for (val2 = val.substring(8); val2.length() > 0; val2 = val2.substring(1)) {
                        // Accepts digits and signs, so -1 yields digits -1; the first other
                        // character, such as a space or comma, ends the run and stays at the front
                        // of val2.
                        char ch = val2.charAt(0);
                        if (!Character.isDigit(ch) && ch != '-' && ch != '+') {
                            break;
                        }
                        digits.append(ch);
                    }
                    // Attribute parsing needs both a duration and remaining text, otherwise group
                    // stays null. Example: #EXTINF:-1,News gives digits -1 and rest ,News, so the
                    // loop below is skipped and only the default group and the title apply.
                    if (digits.length() != 0 && !val2.isEmpty()) {
                        // The value is discarded and the call only validates it: a run such as +
                        // or 1-2 throws to the outer catch, and the channel is kept without a
                        // group.
                        Integer.valueOf(digits.toString()).intValue();
                        int numiteration = 0;
                        // Each pass strips recognised attributes in the fixed order below, so
                        // attributes written in another order are picked up on later passes. Text
                        // that matches no key is skipped up to the next space or comma, and the
                        // loop stops after at most 12 passes.
                        while (!val2.isEmpty() && !val2.startsWith(",")) {
                            String val3 = val2.trim();
                            // Each key needs a closing quote: without one indexOf gives -1,
                            // substring throws, and the outer catch keeps only the fields set so
                            // far. After a match the remainder still starts with its separating
                            // space, so the next key usually waits for the next pass.
                            if (val3.startsWith("tvg-name=\"") && val3.length() > ("tvg-name=\"".length())) {
                                String tema = val3.substring("tvg-name=\"".length());
                                int qpos = tema.indexOf("\"");
                                String name = tema.substring(0, qpos);
                                val3 = tema.substring(qpos + 1);
                                channelItem2.name = name;
                            }
                            if (val3.startsWith("tvg-logo=\"") && val3.length() > ("tvg-logo=\"".length())) {
                                String tema2 = val3.substring("tvg-logo=\"".length());
                                int qpos2 = tema2.indexOf("\"");
                                String logo = tema2.substring(0, qpos2);
                                val3 = tema2.substring(qpos2 + 1);
                                channelItem2.logo = logo;
                            }
                            if (val3.startsWith("tvg-link=\"") && val3.length() > ("tvg-link=\"".length())) {
                                String tema3 = val3.substring("tvg-link=\"".length());
                                val3 = tema3.substring(tema3.indexOf("\"") + 1);
                            }
                            if (val3.startsWith("tvg-epgurl=\"") && val3.length() > ("tvg-epgurl=\"".length())) {
                                String tema4 = val3.substring("tvg-epgurl=\"".length());
                                int qpos3 = tema4.indexOf("\"");
                                String epgUrl = tema4.substring(0, qpos3);
                                val3 = tema4.substring(qpos3 + 1);
                                channelItem2.epgUrl = epgUrl;
                            }
                            if (val3.startsWith("radio=\"") && val3.length() > ("radio=\"".length())) {
                                String radio = val3.substring("radio=\"".length());
                                int qpos4 = radio.indexOf("\"");
                                boolean radioFlag = Boolean.parseBoolean(radio.substring(0, qpos4));
                                val3 = radio.substring(qpos4 + 1);
                            }
                            if (val3.startsWith("group-title=\"") && val3.length() > ("group-title=\"".length())) {
                                String sg = val3.substring("group-title=\"".length());
                                int qpos5 = sg.indexOf("\"");
                                String group = sg.substring(0, qpos5);
                                val3 = sg.substring(qpos5 + 1);
                                channelItem2.group = group;
                            }
                            if (val3.startsWith("tvg-id=\"") && val3.length() > ("tvg-id=\"".length())) {
                                String tema5 = val3.substring("tvg-id=\"".length());
                                int qpos6 = tema5.indexOf("\"");
                                String tvgId = tema5.substring(0, qpos6);
                                val3 = tema5.substring(qpos6 + 1);
                            }
                            if (val3.startsWith("tags=\"") && val3.length() > ("tags=\"".length())) {
                                String tema6 = val3.substring("tags=\"".length());
                                int qpos7 = tema6.indexOf("\"");
                                String tags = tema6.substring(0, qpos7);
                                String[] tagarray = tags.split(",");
                                val3 = tema6.substring(qpos7 + 1);
                            }
                            if (val3.startsWith("parent-code=\"") && val3.length() > ("parent-code=\"".length())) {
                                String tema7 = val3.substring("parent-code=\"".length());
                                val3 = tema7.substring(tema7.indexOf("\"") + 1);
                            }
                            // Nothing matched this pass, so the unknown token is skipped. Example:
                            // tvg-id="x" tvg-name="A",News takes tvg-id on the first pass and
                            // tvg-name on the second, leaving ,News, which ends the loop.
                            if (val3.equals(val2.trim())) {
                                val3 = skipUnknown(val3);
                            }
                            val2 = val3;
                            // When the passes run out first, val2 keeps leftover attributes that
                            // don't start with a comma, so the title after the comma is not
                            // applied below.
                            if (numiteration > 10) {
                                break;
                            }
                            numiteration++;
                        }
                        // An absent or blank group-title falls back to the fixed name test_001, so
                        // a channel that gets this far always has a group.
                        if (channelItem2.group == null || channelItem2.group.trim().isEmpty()) {
                            channelItem2.group = "test_001";
                        }
                        // The title after the comma overrides tvg-name when it is non-blank; in
                        // the example above the name ends as News, not A.
                        String tstr = val2.trim();
                        if (tstr.length() > 1 && tstr.startsWith(",")) {
                            String tstr2 = tstr.substring(",".length()).trim();
                            if (!tstr2.isEmpty()) {
                                channelItem2.name = tstr2;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored even after a caught failure, so a partly parsed header still pairs with the
            // next URL line.
            this.currentChannel = channelItem2;
        } else {
            // Any other non-empty line not starting with # is taken as the stream URL.
            if (!val.isEmpty() && !val.startsWith("#")) {
                // A URL with no preceding #EXTINF gets a fresh channel whose group is null, so the
                // filing below skips it and it is then discarded.
                if (this.currentChannel == null) {
                    this.currentChannel = new ChannelItem2();
                }
                this.currentChannel.url = val;
                if (this.currentChannel.group != null) {
                    // Patterns are tested in order: the movie, vod and video markers first, then
                    // series/, and anything else falls to the third kind; a URL containing both
                    // movie/ and series/ takes the first branch.
                    if (val.contains("movie/") || this.currentChannel.url.contains("=movie") || this.currentChannel.url.contains("==movie") || this.currentChannel.url.contains("vod/") || this.currentChannel.url.contains("video/")) {
                        String group = this.currentChannel.group;
                        if (group != null) {
                            // The first time a group name is seen for this kind, it is recorded in
                            // that kind's name list, and a new container is cached under it and
                            // appended to the container list. Each kind keeps its own name list,
                            // so one group name can get a container in more than one kind.
                            if (group.length() != 0 && !ContentStore.hiddenItems.contains(group)) {
                                ContentStore.hiddenItems.add(group);
                                CategoryGroup newCategory = new CategoryGroup();
                                try {
                                    newCategory.name = group;
                                    CategoryGroup.cache.put(group, newCategory);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ContentStore.seriesRecents.add(newCategory);
                            }
                        }
                        // Looked up by group name, so every later channel of the group joins the
                        // container made on first sight.
                        CategoryGroup categoryData = (CategoryGroup) CategoryGroup.cache.get(this.currentChannel.group);
                        if (categoryData != null) {
                            categoryData.items.add(this.currentChannel);
                            ChannelItem2.seriesChannels.put(this.currentChannel.name, this.currentChannel);
                        }
                    } else if (this.currentChannel.url.contains("series/")) {
                        String group2 = this.currentChannel.group;
                        if (group2 != null) {
                            if (group2.length() != 0 && !ContentStore.pinnedItems.contains(group2)) {
                                ContentStore.pinnedItems.add(group2);
                                CategoryData newGroup = new CategoryData();
                                try {
                                    newGroup.label = group2;
                                    CategoryData.cache.put(group2, newGroup);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ContentStore.watchedItems.add(newGroup);
                            }
                        }
                        CategoryData categoryGroup = (CategoryData) CategoryData.cache.get(this.currentChannel.group);
                        if (categoryGroup != null) {
                            categoryGroup.entries.add(this.currentChannel);
                            ChannelItem2.movieChannels.put(this.currentChannel.name, this.currentChannel);
                        }
                    } else {
                        String group3 = this.currentChannel.group;
                        if (group3 != null) {
                            if (group3.length() != 0 && !ContentStore.movieRecents.contains(group3)) {
                                ContentStore.movieRecents.add(group3);
                                NamedList2 newList = new NamedList2();
                                try {
                                    newList.name = group3;
                                    NamedList2.cache.put(group3, newList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ContentStore.liveRecents.add(newList);
                            }
                        }
                        NamedList2 namedList2 = (NamedList2) NamedList2.cache.get(this.currentChannel.group);
                        if (namedList2 != null) {
                            namedList2.items.add(this.currentChannel);
                            ChannelItem2.liveChannels.put(this.currentChannel.name, this.currentChannel);
                        }
                    }
                }
                // Cleared so the next URL without its own #EXTINF does not reuse this metadata.
                this.currentChannel = null;
            }
        }
    }

    /**
     * Returns s from the first comma or whitespace onward, jumping over a quoted value so its
     * spaces and commas don't end the token; a quote with no partner counts as an ordinary
     * character. Example: x-attr="a, b" tvg-name="A" returns the text from the space before
     * tvg-name.
     */
    private static String skipUnknown(String s) {
        int end = 0;
        while (end < s.length() && s.charAt(end) != ',' && !Character.isWhitespace(s.charAt(end))) {
            if (s.charAt(end) == '"' && s.indexOf('"', end + 1) > end) {
                end = s.indexOf('"', end + 1);
            }
            end++;
        }
        return s.substring(end);
    }
}
