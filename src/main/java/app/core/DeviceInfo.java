package app.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * The Stalker (MAG) portal session: the portal's address, the handshake that gives a token, the
 * profile check, the login of portals that need one, and stream links. Each call sends the MAG
 * box headers with the device's MAC in the cookie and records the HTTP status it got.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String protocol = "http";
    /** Path of the portal's API below the host, e.g. "portal.php" or "stalker_portal/server/load.php". */
    public static String portalPath = "portal.php";
    /** Full URL of the portal's API, set from the host by the first handshake. */
    public static String portalUrl = "";
    public static String serverUrl = "";
    /** A host that replaces the portal's own, when set. */
    public static String overrideHost = "";
    /** Extra cookie text appended after the language. */
    public static String extraQuery = "";
    public static int playerMode;
    public static int lastErrorCode;
    public static int lastResponseCode;
    public static int responseCode;
    /** 1 when the portal's profile check found the device expired or blocked; -1 (unknown) from each screen's start. */
    public static int deviceStatus;

    /** GET with the given raw header lines ("Name: value\r\n..."); gives the body text. */
    public static String httpGet(String url, String headerLines) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (String line : headerLines.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            int code = connection.getResponseCode();
            lastResponseCode = code;
            responseCode = code;
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) return "";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The MAG box headers for a call to host, with the token when there is one. */
    static String headers(String deviceCode, String host, String token) {
        StringBuilder headers = new StringBuilder();
        headers.append("User-Agent: Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 2116 Mobile Safari/533.3\r\n");
        headers.append("X-User-Agent: Model: MAG254; Link: Ethernet\r\n");
        headers.append("Accept: */*\r\n");
        headers.append("Referer: ").append(protocol).append("://").append(host).append("/").append(portalPath).append("\r\n");
        headers.append("Cookie: PHPSESSID=null; timezone=").append(TimeZone.getDefault().getID())
                .append("; mac=").append(deviceCode).append("; stb_lang=English; language=en").append(extraQuery).append("\r\n");
        if (token != null) {
            headers.append("Authorization: Bearer ").append(token).append("\r\n");
        }
        return headers.toString();
    }

    /** Calls the portal API with the query and gives the "js" value of its answer, or null. */
    static Object call(String deviceCode, String host, String token, String query) {
        try {
            if (!overrideHost.isEmpty()) host = overrideHost;
            portalUrl = apiUrl(host);
            String response = httpGet(portalUrl + "?" + query + "&JsHttpRequest=1-xml", headers(deviceCode, host, token));
            if (response.length() >= 20 && "Authorization failed".compareToIgnoreCase(response.substring(0, 20)) == 0) {
                lastErrorCode = 403;
                return null;
            }
            if (responseCode < 200 || responseCode > 299) {
                lastErrorCode = responseCode;
                return null;
            }
            return new JSONObject(response).opt("js");
        } catch (Exception e) {
            e.printStackTrace();
            lastErrorCode = -1;
            return null;
        }
    }

    /**
     * The API URL for a portal given as a host ("portal.example:8080") or as the address the
     * user typed ("http://portal.example:8080/c/"): the box page "c/" is dropped and portalPath
     * put in its place.
     */
    static String apiUrl(String host) {
        String address = host.trim();
        if (!address.contains("://")) {
            address = protocol + "://" + address;
        }
        int pathStart = address.indexOf('/', address.indexOf("://") + 3);
        String base = pathStart < 0 ? address + "/" : address.substring(0, pathStart + 1);
        String path = pathStart < 0 ? "" : address.substring(pathStart + 1);
        if (path.equals("c/") || path.endsWith("/c/")) path = path.substring(0, path.length() - 2);
        else if (path.equals("c") || path.endsWith("/c")) path = path.substring(0, path.length() - 1);
        if (!path.isEmpty() && !path.endsWith("/")) path = path + "/";
        return base + path + portalPath;
    }

    /** "retry" while the portal at host cannot be reached, "ok" once it answers. */
    public static String checkHost(String host) {
        try {
            httpGet(apiUrl(!overrideHost.isEmpty() ? overrideHost : host), "");
            return "ok";
        } catch (Exception e) {
            return "retry";
        }
    }

    /**
     * Keeps the signed-in portal for the calls that follow: its address as the user gave it and
     * the API URL of host.
     */
    public static void openSession(String deviceCode, String host, String token, String address, Context context) {
        serverUrl = address;
        portalUrl = apiUrl(!overrideHost.isEmpty() ? overrideHost : host);
    }

    /** The handshake: a new token for the device, or null. */
    public static String requestToken(String deviceCode, String host) {
        Object js = call(deviceCode, host, null, "type=stb&action=handshake&token=");
        if (js instanceof JSONObject) {
            String token = ((JSONObject) js).optString("token", "");
            return token.isEmpty() ? null : token;
        }
        return null;
    }

    /**
     * The profile check: the status the portal gives the device (0 ready, 1 expired or blocked, 2
     * needs the portal's login), or -1 when the check failed; kept in lastErrorCode, which the
     * screens read when the sign-in ends.
     */
    public static int checkProfile(String deviceCode, String host, String token, Context context) {
        Object js = call(deviceCode, host, token, "type=stb&action=get_profile&hd=1&sn=" + getSerialNumber()
                + "&stb_type=MAG254&auth_second_step=1&num_banks=2&ver=ImageDescription: 0.2.18-r14-pub-250");
        if (js instanceof JSONObject) {
            return lastErrorCode = ((JSONObject) js).optInt("status", -1);
        }
        return lastErrorCode = -1;
    }

    public static int authorize(String deviceCode, String host, String token, Context context) {
        return checkProfile(deviceCode, host, token, context);
    }

    public static int checkToken(String deviceCode, String host, String token, Context context) {
        return checkProfile(deviceCode, host, token, context);
    }

    /** Logs the device in with the portal account; true when the portal accepts it. */
    public static boolean login(String deviceCode, String host, String token, String user, String password) {
        try {
            Object js = call(deviceCode, host, token, "type=stb&action=do_auth&login=" + URLEncoder.encode(user, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8"));
            return Boolean.TRUE.equals(js) || "true".equals(String.valueOf(js));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean authenticate(String deviceCode, String host, String token, String user, String password) {
        return login(deviceCode, host, token, user, password);
    }

    public static boolean refreshAuth(String deviceCode, String host, String token, String user, String password) {
        return login(deviceCode, host, token, user, password);
    }

    /**
     * The playable URL for a channel's command, or null. The portal answers a command such as
     * "ffmpeg http://..."; the player word before the URL is dropped.
     */
    public static String createLink(String deviceCode, String host, String token, String cmd, String storage) {
        try {
            Object js = call(deviceCode, host, token, "type=itv&action=create_link&cmd=" + URLEncoder.encode(cmd, "UTF-8")
                    + "&series=&forced_storage=" + URLEncoder.encode(String.valueOf(storage), "UTF-8") + "&disable_ad=0&download=0");
            if (!(js instanceof JSONObject)) return null;
            String link = ((JSONObject) js).optString("cmd", "").trim();
            int space = link.indexOf(' ');
            if (space > 0 && !link.substring(0, space).contains("://")) {
                link = link.substring(space + 1).trim();
            }
            return link.isEmpty() ? null : link;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One page (10 entries) of a channel's programmes on a date ("yyyy-MM-dd"), as ProgramEntry
     * items; empty when the call fails.
     */
    public static java.util.Vector fetchEpg(String host, String token, String deviceCode, String channelId, String date, String page) {
        try {
            Object js = call(deviceCode, host, token, "type=epg&action=get_simple_data_table&ch_id=" + URLEncoder.encode(channelId, "UTF-8")
                    + "&date=" + URLEncoder.encode(date, "UTF-8") + "&p=" + URLEncoder.encode(page, "UTF-8"));
            if (js instanceof JSONObject) return ProgramEntry.parseItemList(new JSONObject().put("js", js));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new java.util.Vector();
    }

    /**
     * One page of a channel's programmes on a date ("yyyy-MM-dd"; page "0" asks for the page of the
     * programme playing now), with start and stop times reformatted from timeFormat to
     * displayFormat; null when the call fails.
     */
    public static ItemPageList loadEpgPage(String deviceCode, String host, String token, String channelId, String date, String page,
            java.text.SimpleDateFormat timeFormat, java.text.SimpleDateFormat displayFormat) {
        try {
            Object js = call(deviceCode, host, token, "type=epg&action=get_simple_data_table&ch_id=" + URLEncoder.encode(channelId, "UTF-8")
                    + "&date=" + URLEncoder.encode(date, "UTF-8") + "&p=" + URLEncoder.encode(page, "UTF-8"));
            if (js instanceof JSONObject) return ItemPageList.parsePage(new JSONObject().put("js", js), timeFormat, displayFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The programmes of a channel from now on (the portal's short EPG). The time patterns reformat
     * start and stop texts; empty patterns keep the portal's texts. Null when the call fails.
     */
    public static ItemPageList loadChannelInfo(String deviceCode, String host, String token, String channelId, String timePattern, String displayPattern) {
        try {
            Object js = call(deviceCode, host, token, "type=itv&action=get_short_epg&ch_id=" + URLEncoder.encode(channelId, "UTF-8"));
            if (js instanceof org.json.JSONArray) {
                java.text.SimpleDateFormat from = timePattern == null || timePattern.isEmpty() ? null : new java.text.SimpleDateFormat(timePattern, java.util.Locale.ENGLISH);
                java.text.SimpleDateFormat to = displayPattern == null || displayPattern.isEmpty() ? null : new java.text.SimpleDateFormat(displayPattern, java.util.Locale.ENGLISH);
                return ItemPageList.parseList(new JSONObject().put("js", js), from, to);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The playable URL of a video (a film, or with series set, that episode of a series), or null.
     * The player word before the URL in the portal's answer is dropped.
     */
    public static String createVodLink(String deviceCode, String host, String token, String cmd, String series) {
        try {
            Object js = call(deviceCode, host, token, "type=vod&action=create_link&cmd=" + URLEncoder.encode(cmd, "UTF-8")
                    + "&series=" + URLEncoder.encode(series == null ? "" : series, "UTF-8") + "&forced_storage=&disable_ad=0&download=0");
            if (!(js instanceof JSONObject)) return null;
            String link = ((JSONObject) js).optString("cmd", "").trim();
            int space = link.indexOf(' ');
            if (space > 0 && !link.substring(0, space).contains("://")) {
                link = link.substring(space + 1).trim();
            }
            return link.isEmpty() ? null : link;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The files of one episode of a portal series (its season and episode ids given), as the
     * portal lists them; empty when the call fails.
     */
    public static java.util.Vector<StreamEndpoint> fetchStreamLinks(String deviceCode, String host, String token, Category category, VideoItem series, String seasonId, String episodeId) {
        java.util.Vector<StreamEndpoint> links = new java.util.Vector<>();
        Object js = call(deviceCode, host, token, "type=series&action=get_ordered_list&movie_id=" + series.itemId
                + "&season_id=" + seasonId + "&episode_id=" + episodeId + "&row=0&category=" + (category != null ? category.id : "")
                + "&fav=0&sortby=added&hd=0&not_ended=0&p=1");
        org.json.JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            StreamEndpoint link = entry == null ? null : StreamEndpoint.fromJson(entry);
            if (link != null) links.add(link);
        }
        return links;
    }

    /**
     * One page (0 is the first) of a film category's titles that the portal finds for search,
     * for example an actor's name; a null category searches all films. Null when the call fails.
     */
    public static java.util.Vector<VodItem> fetchMovies(String deviceCode, String host, String token, MovieListState category, int page, String search) {
        try {
            Object js = call(deviceCode, host, token, "type=vod&action=get_ordered_list&category=" + (category != null ? category.id : "*")
                    + "&search=" + URLEncoder.encode(search == null ? "" : search, "UTF-8") + "&fav=0&sortby=added&hd=0&not_ended=0&p=" + (page + 1));
            if (!(js instanceof JSONObject)) return null;
            if (category != null) category.total = ((JSONObject) js).optInt("total_items", category.total); // the category takes the portal's total, as ApiClient.loadMovies does
            if (category != null) category.pageSize = ((JSONObject) js).optInt("max_page_items", category.pageSize); // and its page size
            org.json.JSONArray data = ((JSONObject) js).optJSONArray("data");
            java.util.Vector<VodItem> movies = new java.util.Vector<>();
            for (int i = 0; data != null && i < data.length(); i++) {
                VodItem item = VodItem.fromJson(data.getJSONObject(i), host);
                if (item != null) movies.add(item);
            }
            return movies;
        } catch (Exception e) {
            return null;
        }
    }

    /** The first page of the series of the category with the given id; empty when the call fails. */
    public static java.util.Vector<VideoItem> fetchSeries(String deviceCode, String host, String token, String categoryId) {
        java.util.Vector<VideoItem> series = new java.util.Vector<>();
        Object js = call(deviceCode, host, token, "type=series&action=get_ordered_list&category=" + categoryId + "&fav=0&sortby=added&hd=0&not_ended=0&p=1");
        org.json.JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
        for (int i = 0; data != null && i < data.length(); i++) {
            VideoItem item = data.optJSONObject(i) == null ? null : VideoItem.fromJSON(data.optJSONObject(i), host);
            if (item != null) series.add(item);
        }
        return series;
    }

    /** The portal's film categories, in the portal's order; empty when the call fails. */
    public static java.util.Vector<MovieListState> fetchCategories(String deviceCode, String host, String token) {
        java.util.Vector<MovieListState> categories = new java.util.Vector<>();
        Object js = call(deviceCode, host, token, "type=vod&action=get_categories");
        if (js instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) js;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                MovieListState category = item == null ? null : MovieListState.parseFromJson(item);
                if (category != null) categories.add(category);
            }
        }
        return categories;
    }

    /** The portal's series categories, in the portal's order; empty when the call fails. */
    public static java.util.Vector<Category> fetchSeriesCategories(String deviceCode, String host, String token) {
        java.util.Vector<Category> categories = new java.util.Vector<>();
        Object js = call(deviceCode, host, token, "type=series&action=get_categories");
        if (js instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) js;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                Category category = item == null ? null : Category.fromJson(item);
                if (category != null) categories.add(category);
            }
        }
        return categories;
    }

    /**
     * The portal's live group names, in the portal's order, for the live group editor, leaving out
     * the groups stored in the given table under the playlist key (stored as key + name). Empty
     * when the call fails.
     */
    public static java.util.Vector<String> buildLiveGroupsRequest(String deviceCode, String host, String token, java.util.Vector storedCategories, String playlistKey) {
        java.util.Vector<String> names = new java.util.Vector<>();
        Object js = call(deviceCode, host, token, "type=itv&action=get_genres");
        if (js instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) js;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                String name = item == null ? "" : item.optString("title", "");
                if (!name.isEmpty() && (storedCategories == null || !storedCategories.contains(playlistKey + name))) names.add(name);
            }
        }
        return names;
    }

    /**
     * The portal's series group names, in the portal's order, for the series group editor; the
     * stored series table and the playlist key are taken by the caller's signature but the names
     * come from the portal alone. Empty when the call fails.
     */
    public static java.util.Vector<String> buildGroupsRequest(String deviceCode, String host, String token, java.util.Vector storedCategories, String playlistKey) {
        java.util.Vector<String> names = new java.util.Vector<>();
        for (Category category : fetchSeriesCategories(deviceCode, host, token)) {
            names.add(category.name);
        }
        return names;
    }

    /** The box's serial number: the first 13 hex digits of the MAC's MD5, upper case. */
    public static String getSerialNumber() {
        try {
            String mac = NetworkUtils.getMacAddresses(null)[0];
            byte[] digest = MessageDigest.getInstance("MD5").digest(mac.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02X", b));
            return sb.substring(0, 13);
        } catch (Exception e) {
            return "0000000000000";
        }
    }

    public static String[] getIdentifiers(Context context) {
        return NetworkUtils.getMacAddresses(context);
    }

    public static String[] macAddresses(Context context) {
        return NetworkUtils.getMacAddresses(context);
    }

    /** Milliseconds as "1.234 s" for logs. */
    public static String formatDuration(long millis) {
        return String.format(java.util.Locale.US, "%.3f s", millis / 1000.0);
    }

    /** A zip password's bytes: UTF-8 when utf8 is set, else the low byte of each char. */
    public static byte[] toBytes(char[] password, boolean utf8) {
        if (utf8) {
            return new String(password).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        byte[] bytes = new byte[password.length];
        for (int i = 0; i < password.length; i++) {
            bytes[i] = (byte) password[i];
        }
        return bytes;
    }
}
