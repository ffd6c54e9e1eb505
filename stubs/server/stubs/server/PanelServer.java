// Stand-in for the Xtream-style IPTV panel the app signs in to (no real panel can be had here).
// Serves player_api.php (account check and every action the app sends, filtered by category),
// panel_api.php, get.php (M3U built from the data), xmltv.php (XMLTV built from the data) and
// the stream URLs (/live, /movie, /series, /timeshift), which answer a few bytes of the right type
// (404 for a channel, film or episode the data marks "offline"), and the channel logos it hosts (/images/...).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Data.num;
import static stubs.server.Data.obj;
import static stubs.server.Data.str;

final class PanelServer {
    private final Data data;
    private final ZoneId zone;
    private final DateTimeFormatter dateTime;

    PanelServer(Data data) {
        this.data = data;
        zone = ZoneId.of(str(data.map("server"), "timezone"));
        dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(zone);
    }

    void handle(HttpExchange ex) throws IOException {
        handle(ex, ex.getRequestURI().getPath());
    }

    /** The request with the given path (the Stalker portal hands its archive and player_api requests here). */
    void handle(HttpExchange ex, String path) throws IOException {
        Map<String, String> p = Data.params(ex);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, Object> account = account(p.get("username"), p.get("password"));
        switch (path) {
            case "/player_api.php": playerApi(ex, p, account); return;
            case "/panel_api.php":
                if (account == null) { Data.json(ex, 200, obj("user_info", obj("auth", 0))); return; }
                Map<String, Object> channels = new LinkedHashMap<>();
                for (Map<String, Object> c : live(null, base)) {
                    Map<String, Object> cat = data.find("live_categories", "category_id", str(c, "category_id"));
                    c.put("category_name", cat == null ? "" : str(cat, "category_name"));
                    channels.put(str(c, "stream_id"), c);
                }
                Data.json(ex, 200, obj("user_info", userInfo(account), "server_info", serverInfo(ex),
                        "categories", obj("live", data.list("live_categories"), "movie", data.list("vod_categories"),
                                "series", data.list("series_categories")), "available_channels", channels));
                return;
            case "/get.php": playlist(ex, p, account, base); return;
            case "/xmltv.php": xmltv(ex, account); return;
            default:
                if (path.startsWith("/images/")) logo(ex, path);
                else streamUrl(ex, path, base);
        }
    }

    /** The account whose username and password match, or null. */
    private Map<String, Object> account(String user, String pass) {
        Map<String, Object> a = user == null ? null : data.find("accounts", "username", user);
        return a != null && str(a, "password").equals(pass) ? a : null;
    }

    private static boolean active(Map<String, Object> a) {
        return a != null && str(a, "status").equalsIgnoreCase("Active") && num(a, "exp_date") * 1000 > System.currentTimeMillis();
    }

    private Map<String, Object> userInfo(Map<String, Object> a) {
        // active_cons is always "0" and allowed_output_formats is always m3u8 and ts here. A real
        // panel reports the account's open connections and the output formats set for that
        // account.
        return obj("username", str(a, "username"), "password", str(a, "password"), "message", "", "auth", 1,
                "status", active(a) ? "Active" : "Expired", "exp_date", str(a, "exp_date"), "is_trial", str(a, "is_trial"),
                "active_cons", "0", "created_at", str(a, "created_at"), "max_connections", str(a, "max_connections"),
                "allowed_output_formats", List.of("m3u8", "ts"));
    }

    private Map<String, Object> serverInfo(HttpExchange ex) {
        long now = System.currentTimeMillis() / 1000;
        return obj("url", ex.getLocalAddress().getHostString(), "port", String.valueOf(ex.getLocalAddress().getPort()),
                "https_port", "", "server_protocol", str(data.map("server"), "server_protocol"), "rtmp_port", "",
                "timezone", zone.getId(), "timestamp_now", now, "time_now", dateTime.format(Instant.ofEpochSecond(now)));
    }

    private void playerApi(HttpExchange ex, Map<String, String> p, Map<String, Object> account) throws IOException {
        String action = p.getOrDefault("action", "");
        if (account == null) { Data.json(ex, 200, obj("user_info", obj("auth", 0))); return; }
        if (action.isEmpty()) { Data.json(ex, 200, obj("user_info", userInfo(account), "server_info", serverInfo(ex))); return; }
        if (!active(account)) { Data.json(ex, 200, new ArrayList<>()); return; }
        String cat = p.get("category_id");
        switch (action) {
            case "get_live_categories": Data.json(ex, 200, categories("live_categories")); return;
            case "get_vod_categories": Data.json(ex, 200, categories("vod_categories")); return;
            case "get_series_categories": Data.json(ex, 200, categories("series_categories")); return;
            case "get_live_streams": Data.json(ex, 200, live(cat, "http://" + ex.getRequestHeaders().getFirst("Host"))); return;
            case "get_vod_streams": Data.json(ex, 200, vod(cat)); return;
            case "get_series": Data.json(ex, 200, series(cat)); return;
            case "get_vod_info": {
                Map<String, Object> m = data.find("movies", "stream_id", p.getOrDefault("vod_id", ""));
                Data.json(ex, 200, m == null ? new ArrayList<>() : obj("info", movieInfo(m), "movie_data", obj(
                        "stream_id", num(m, "stream_id"), "name", str(m, "name"), "added", str(m, "added"),
                        "category_id", str(m, "category_id"), "container_extension", str(m, "container_extension"))));
                return;
            }
            case "get_series_info": {
                Map<String, Object> s = data.find("series", "series_id", p.getOrDefault("series_id", ""));
                Data.json(ex, 200, s == null ? new ArrayList<>() : seriesInfo(s));
                return;
            }
            case "get_short_epg":
            case "get_simple_data_table": {
                Map<String, Object> c = data.find("channels", "stream_id", p.getOrDefault("stream_id", ""));
                boolean all = action.equals("get_simple_data_table");
                int limit = all ? Integer.MAX_VALUE : Integer.parseInt(p.getOrDefault("limit", "4"));
                Data.json(ex, 200, obj("epg_listings", c == null ? new ArrayList<>() : listings(c, all, limit)));
                return;
            }
            default: Data.json(ex, 200, new ArrayList<>());
        }
    }

    private List<Map<String, Object>> categories(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : data.list(key)) out.add(obj("category_id", str(c, "category_id"), "category_name", str(c, "category_name"), "parent_id", 0));
        return out;
    }

    private static boolean inCategory(Map<String, Object> item, String cat) {
        return cat == null || cat.isEmpty() || str(item, "category_id").equals(cat);
    }

    /** A channel logo the panel hosts itself: its stream_icon in the data is a path on the panel ("/images/..."). */
    private void logo(HttpExchange ex, String path) throws IOException {
        if (data.find("channels", "stream_icon", path) == null) Data.text(ex, 404, "text/plain", "not found");
        else Data.send(ex, 200, "image/png", Data.png(path));
    }

    /** The logo's address as a client sees it: a path on the panel is resolved against the panel's base URL. */
    private static String icon(Map<String, Object> c, String base) {
        String icon = str(c, "stream_icon");
        return icon.startsWith("/") ? base + icon : icon;
    }

    private List<Map<String, Object>> live(String cat, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : data.list("channels")) {
            // Every channel gets the same fixed "added" time here, where a real panel gives the
            // time each stream was added.
            if (inCategory(c, cat)) out.add(obj("num", num(c, "num"), "name", str(c, "name"), "stream_type", "live",
                    "stream_id", num(c, "stream_id"), "stream_icon", icon(c, base), "epg_channel_id", str(c, "epg_channel_id"),
                    "added", "1700000000", "category_id", str(c, "category_id"), "custom_sid", "", "tv_archive", num(c, "tv_archive"),
                    "direct_source", "", "tv_archive_duration", num(c, "tv_archive_duration")));
        }
        for (Map<String, Object> r : data.list("radio")) { // a panel's live streams hold its radio stations too
            // Radio stations also get the fixed "added" time and no logo or EPG id, whatever the
            // data holds for them.
            if (inCategory(r, cat)) out.add(obj("num", num(r, "num"), "name", str(r, "name"), "stream_type", str(r, "stream_type"),
                    "stream_id", num(r, "stream_id"), "stream_icon", "", "epg_channel_id", "", "added", "1700000000",
                    "category_id", str(r, "category_id"), "custom_sid", "", "tv_archive", 0, "direct_source", "", "tv_archive_duration", 0));
        }
        return out;
    }

    private List<Map<String, Object>> vod(String cat) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> m : data.list("movies")) {
            n++;
            if (inCategory(m, cat)) out.add(obj("num", n, "name", str(m, "name"), "stream_type", "movie", "stream_id", num(m, "stream_id"),
                    "stream_icon", str(m, "stream_icon"), "rating", str(m, "rating"), "rating_5based", Double.parseDouble(str(m, "rating")) / 2,
                    "added", str(m, "added"), "category_id", str(m, "category_id"), "container_extension", str(m, "container_extension"),
                    "custom_sid", "", "direct_source", ""));
        }
        return out;
    }

    private List<Map<String, Object>> series(String cat) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> s : data.list("series")) {
            n++;
            if (!inCategory(s, cat)) continue;
            Map<String, Object> m = seriesFields(s);
            m.put("num", n);
            m.put("series_id", num(s, "series_id"));
            m.put("category_id", str(s, "category_id"));
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> seriesFields(Map<String, Object> s) {
        // last_modified and episode_run_time are fixed for every series here, where a real panel
        // gives each series its own values.
        return obj("name", str(s, "name"), "cover", str(s, "cover"), "plot", str(s, "plot"), "cast", str(s, "cast"),
                "director", str(s, "director"), "genre", str(s, "genre"), "releaseDate", str(s, "releaseDate"),
                "last_modified", "1700000000", "rating", str(s, "rating"), "rating_5based", Double.parseDouble(str(s, "rating")) / 2,
                "backdrop_path", List.of(str(s, "cover")), "youtube_trailer", str(s, "youtube_trailer"),
                "episode_run_time", "45", "tmdb_id", str(s, "tmdb_id"));
    }

    private static String hms(long secs) {
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private static Map<String, Object> movieInfo(Map<String, Object> m) {
        return obj("movie_image", str(m, "stream_icon"), "tmdb_id", str(m, "tmdb_id"), "name", str(m, "name"), "o_name", str(m, "name"),
                "plot", str(m, "plot"), "description", str(m, "plot"), "cast", str(m, "cast"), "actors", str(m, "cast"),
                "director", str(m, "director"), "genre", str(m, "genre"), "releasedate", str(m, "releasedate"), "year", str(m, "year"),
                "duration_secs", num(m, "duration_secs"), "duration", hms(num(m, "duration_secs")), "rating", str(m, "rating"),
                "youtube_trailer", str(m, "youtube_trailer"), "backdrop_path", List.of(str(m, "stream_icon")), "age", "");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> seriesInfo(Map<String, Object> s) {
        List<Map<String, Object>> seasons = new ArrayList<>();
        Map<String, Object> episodes = new LinkedHashMap<>();
        for (Map<String, Object> season : (List<Map<String, Object>>) s.get("seasons")) {
            List<Map<String, Object>> eps = new ArrayList<>();
            for (Map<String, Object> e : (List<Map<String, Object>>) season.get("episodes")) {
                // Each episode's "added" is the same fixed time, where a real panel gives the time
                // that episode was added.
                eps.add(obj("id", str(e, "id"), "episode_num", num(e, "episode_num"), "title", str(e, "title"),
                        "container_extension", str(e, "container_extension"), "season", num(season, "season_number"),
                        "custom_sid", "", "added", "1700000000", "direct_source", "",
                        "info", obj("movie_image", str(s, "cover"), "plot", str(e, "plot"), "duration_secs", num(e, "duration_secs"),
                                "duration", hms(num(e, "duration_secs")), "rating", str(s, "rating"), "releasedate", str(s, "releaseDate"))));
            }
            seasons.add(obj("season_number", num(season, "season_number"), "name", str(season, "name"),
                    "episode_count", String.valueOf(eps.size()), "cover", str(s, "cover"), "air_date", str(s, "releaseDate")));
            episodes.put(str(season, "season_number"), eps);
        }
        Map<String, Object> info = seriesFields(s);
        info.put("category_id", str(s, "category_id"));
        return obj("seasons", seasons, "info", info, "episodes", episodes);
    }

    private List<Map<String, Object>> listings(Map<String, Object> channel, boolean all, int limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        long archiveFrom = now - num(channel, "tv_archive_duration") * 86400;
        Base64.Encoder b64 = Base64.getEncoder();
        for (Map<String, Object> e : data.schedule(str(channel, "epg_channel_id"))) {
            long start = num(e, "start"), stop = num(e, "stop");
            if (!all && stop <= now) continue;
            if (out.size() >= limit) break;
            Map<String, Object> l = obj("id", str(e, "id"), "epg_id", str(e, "id"),
                    "title", b64.encodeToString(str(e, "title").getBytes(StandardCharsets.UTF_8)), "lang", "en",
                    "start", dateTime.format(Instant.ofEpochSecond(start)), "end", dateTime.format(Instant.ofEpochSecond(stop)),
                    "description", b64.encodeToString(str(e, "description").getBytes(StandardCharsets.UTF_8)),
                    "channel_id", str(channel, "epg_channel_id"), "start_timestamp", String.valueOf(start), "stop_timestamp", String.valueOf(stop));
            if (all) {
                l.put("now_playing", start <= now && now < stop ? 1 : 0);
                l.put("has_archive", num(channel, "tv_archive") == 1 && stop <= now && start >= archiveFrom ? 1 : 0);
            }
            out.add(l);
        }
        return out;
    }

    /** get.php: the account's channels, movies and episodes as an M3U playlist. */
    @SuppressWarnings("unchecked")
    private void playlist(HttpExchange ex, Map<String, String> p, Map<String, Object> a, String base) throws IOException {
        if (!active(a)) { Data.text(ex, 403, "text/plain", ""); return; }
        boolean plus = "m3u_plus".equals(p.getOrDefault("type", "m3u_plus"));
        String ext = p.getOrDefault("output", "ts").equals("ts") ? "ts" : "m3u8";
        String cred = str(a, "username") + "/" + str(a, "password") + "/";
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        for (Map<String, Object> c : data.list("channels")) {
            entry(b, plus, str(c, "epg_channel_id"), str(c, "name"), icon(c, base), group("live_categories", c));
            b.append(base).append("/live/").append(cred).append(num(c, "stream_id")).append('.').append(ext).append('\n');
        }
        for (Map<String, Object> m : data.list("movies")) {
            entry(b, plus, "", str(m, "name"), str(m, "stream_icon"), group("vod_categories", m));
            b.append(base).append("/movie/").append(cred).append(num(m, "stream_id")).append('.').append(str(m, "container_extension")).append('\n');
        }
        for (Map<String, Object> s : data.list("series")) {
            for (Map<String, Object> season : (List<Map<String, Object>>) s.get("seasons")) {
                for (Map<String, Object> e : (List<Map<String, Object>>) season.get("episodes")) {
                    String name = String.format("%s S%02d E%02d", str(s, "name"), num(season, "season_number"), num(e, "episode_num"));
                    entry(b, plus, "", name, str(s, "cover"), group("series_categories", s));
                    b.append(base).append("/series/").append(cred).append(str(e, "id")).append('.').append(str(e, "container_extension")).append('\n');
                }
            }
        }
        Data.text(ex, 200, "audio/x-mpegurl", b.toString());
    }

    private String group(String categories, Map<String, Object> item) {
        Map<String, Object> c = data.find(categories, "category_id", str(item, "category_id"));
        return c == null ? "" : str(c, "category_name");
    }

    private static void entry(StringBuilder b, boolean plus, String id, String name, String logo, String group) {
        b.append("#EXTINF:-1");
        if (plus) b.append(String.format(" tvg-id=\"%s\" tvg-name=\"%s\" tvg-logo=\"%s\" group-title=\"%s\"", id, name, logo, group));
        b.append(',').append(name).append('\n');
    }

    /** xmltv.php: the channels and their EPG as XMLTV. */
    private void xmltv(HttpExchange ex, Map<String, Object> a) throws IOException {
        if (!active(a)) { Data.text(ex, 403, "text/plain", ""); return; }
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(zone);
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stand-in panel\">\n");
        for (Map<String, Object> c : data.list("channels")) {
            b.append(String.format("  <channel id=\"%s\"><display-name>%s</display-name><icon src=\"%s\"/></channel>\n",
                    xml(str(c, "epg_channel_id")), xml(str(c, "name")), xml(str(c, "stream_icon"))));
        }
        for (Map<String, Object> c : data.list("channels")) {
            for (Map<String, Object> e : data.schedule(str(c, "epg_channel_id"))) {
                b.append(String.format("  <programme start=\"%s\" stop=\"%s\" channel=\"%s\"><title>%s</title><desc>%s</desc></programme>\n",
                        f.format(Instant.ofEpochSecond(num(e, "start"))), f.format(Instant.ofEpochSecond(num(e, "stop"))),
                        xml(str(c, "epg_channel_id")), xml(str(e, "title")), xml(str(e, "description"))));
            }
        }
        Data.text(ex, 200, "application/xml", b.append("</tv>\n").toString());
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * /live/u/p/id.ext, /u/p/id (live, short form), /movie/u/p/id.ext, /series/u/p/id.ext and
     * /timeshift/u/p/minutes/start/id.ext: checks the account and the id, then answers the stream.
     */
    private void streamUrl(HttpExchange ex, String path, String base) throws IOException {
        String[] s = path.substring(1).split("/");
        String kind = s.length == 3 ? "live" : s[0];
        int off = s.length == 3 ? 0 : 1;
        if (s.length < 3 || !(kind.equals("live") || kind.equals("movie") || kind.equals("series") || kind.equals("timeshift"))
                || (kind.equals("timeshift") ? s.length != 6 : s.length != off + 3)) {
            Data.text(ex, 404, "text/plain", "not found");
            return;
        }
        if (!active(account(s[off], s[off + 1]))) { Data.text(ex, 401, "text/plain", "unauthorized"); return; }
        String last = s[s.length - 1];
        int dot = last.lastIndexOf('.');
        String id = dot < 0 ? last : last.substring(0, dot);
        String ext = dot < 0 ? "ts" : last.substring(dot + 1);
        // the live channel, film or episode asked for, looked up once
        Map<String, Object> item = kind.equals("live") ? data.find("channels", "stream_id", id) : kind.equals("movie") ? data.find("movies", "stream_id", id) : kind.equals("series") ? data.episode(id) : null;
        boolean known = item != null && !str(item, "offline").equals("true") || kind.equals("live") && data.find("radio", "stream_id", id) != null;
        if (kind.equals("timeshift")) {
            Map<String, Object> c = data.find("channels", "stream_id", id);
            known = c != null && num(c, "tv_archive") == 1;
        }
        if (!known) { Data.text(ex, 404, "text/plain", "not found"); return; }
        if (kind.equals("series") || kind.equals("movie")) ex.getResponseHeaders().set("X-Content-Duration", String.valueOf(num(item, "duration_secs"))); // a film's or episode's length, as a VOD server reports it
        if ((kind.equals("series") || kind.equals("movie")) && item.containsKey("holds")) ext = str(item, "holds"); // a film or episode file whose data says what it holds is that, whatever its name
        Data.stream(ex, ext, base + path, item);
    }
}
