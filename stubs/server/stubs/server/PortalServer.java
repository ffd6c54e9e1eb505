// Stand-in for the Stalker (MAG) middleware portal the app talks to as a set-top box (no real
// portal can be had here). Serves the box page (/c/, naming the client script) and answers
// portal.php / server/load.php / magLoad.php: handshake (token),
// get_profile and do_auth (checking the MAC from the data file), account info, genres and radio stations (direct /play/ links),
// categories, channel, VOD and series lists, create_link, the EPG actions and the archive link
// (tv_archive, on the panel line the MAC's data names, whose player_api.php and /timeshift/ the
// panel answers here); and the stream links that create_link hands out (/play/...), which answer
// a few bytes of the right type (a film's or episode's with its length).
// A MAC whose data says "archive": "hls" gets its archive link from an HLS archive server
// (/channel/index-<from>-now.m3u8?token=), whose playlists and segments are answered here too.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Data.num;
import static stubs.server.Data.obj;
import static stubs.server.Data.str;

final class PortalServer {
    private static final int PAGE = 14;
    private final Data data;
    private final ZoneId zone;
    private final DateTimeFormatter dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
    /** token -> MAC it was handed to; authorised tokens (after do_auth) are kept apart. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Boolean> authorised = new ConcurrentHashMap<>();

    /** The panel behind the portal: its account (a MAC's "line") answers player_api.php and the archive (/timeshift/) here. */
    private final PanelServer panel;

    PortalServer(Data data, PanelServer panel) {
        this.data = data;
        this.panel = panel;
        zone = ZoneId.of(str(data.map("server"), "timezone"));
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String merged = ex.getRequestURI().toString().split("\\?", 2)[0].replaceAll("/{2,}", "/"); // slashes merged, as web servers do
        if (merged.equals("/player_api.php") || merged.startsWith("/timeshift/")) { panel.handle(ex, merged); return; }
        Map<String, String> p = Data.params(ex);
        if (path.startsWith("/play/")) { play(ex, p); return; }
        if (path.matches("/\\d+/index-\\d+-(now|\\d+)\\.(m3u8|ts)")) { archive(ex, path, p); return; }
        if (path.endsWith("/c/")) { // the portal's page for set-top boxes, which runs its client script
            Data.text(ex, 200, "text/html", "<html><head><script type=\"text/javascript\" src=\"xpcom.common.js\"></script></head><body></body></html>");
            return;
        }
        if (!(path.endsWith("portal.php") || path.endsWith("load.php") || path.endsWith("magLoad.php"))) {
            Data.text(ex, 404, "text/plain", "not found");
            return;
        }
        String mac = mac(ex, p);
        String type = p.getOrDefault("type", ""), action = p.getOrDefault("action", "");
        if (action.equals("handshake")) {
            String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            tokens.put(token, mac);
            Data.json(ex, 200, obj("js", obj("token", token, "random", Long.toHexString(System.nanoTime()))));
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Map<String, Object> device = data.portalMac(tokens.getOrDefault(token, ""));
        if (!tokens.containsKey(token) || !tokens.get(token).equalsIgnoreCase(mac)) {
            Data.text(ex, 200, "text/html", "Authorization failed.");
            return;
        }
        if (action.equals("get_profile")) { Data.json(ex, 200, obj("js", profile(device, mac, token))); return; }
        if (action.equals("do_auth")) {
            boolean ok = device != null && str(device, "login").equals(p.get("login")) && str(device, "password").equals(p.get("password"));
            if (ok) authorised.put(token, true);
            Data.json(ex, 200, obj("js", ok));
            return;
        }
        if (status(device, token) != 0) { Data.text(ex, 200, "text/html", "Authorization failed."); return; }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Object js;
        switch (type + "/" + action) {
            case "account_info/get_main_info":
                js = obj("mac", mac, "phone", str(device, "expiry"), "end_date", str(device, "expiry"));
                break;
            case "itv/get_genres": js = genres("live_categories"); break;
            case "vod/get_categories": js = genres("vod_categories"); break;
            case "series/get_categories": js = genres("series_categories"); break;
            case "itv/get_all_channels": js = page(channels("*"), 1, Integer.MAX_VALUE); break;
            case "itv/get_ordered_list":
                js = page(channels(p.getOrDefault("genre", "*")), Integer.parseInt(p.getOrDefault("p", "1")), PAGE);
                break;
            case "vod/get_ordered_list":
                js = page(movies(p.getOrDefault("category", "*"), p.getOrDefault("search", "")), Integer.parseInt(p.getOrDefault("p", "1")), PAGE);
                break;
            case "radio/get_ordered_list": // the stations, each a direct stream here (not a temporary link)
                js = page(radio(base, mac, token), Integer.parseInt(p.getOrDefault("p", "1")), PAGE);
                break;
            case "series/get_ordered_list":
                js = page(series(p), Integer.parseInt(p.getOrDefault("p", "1")), PAGE);
                break;
            case "itv/create_link": case "vod/create_link": case "series/create_link":
                js = link(type, p.getOrDefault("cmd", ""), p.getOrDefault("series", ""), base, mac, token);
                break;
            case "itv/get_short_epg": {
                List<Map<String, Object>> now = new ArrayList<>();
                long t = System.currentTimeMillis() / 1000;
                for (Map<String, Object> e : epg(p.getOrDefault("ch_id", ""))) if (num(e, "stop_timestamp") > t) now.add(e);
                js = now.subList(0, Math.min(now.size(), Integer.parseInt(p.getOrDefault("size", "10"))));
                break;
            }
            case "itv/get_epg_info": {
                long t = System.currentTimeMillis() / 1000, until = t + Long.parseLong(p.getOrDefault("period", "3")) * 3600;
                Map<String, Object> byChannel = obj();
                for (Map<String, Object> c : data.list("channels")) {
                    List<Map<String, Object>> l = new ArrayList<>();
                    for (Map<String, Object> e : epg(str(c, "stream_id")))
                        if (num(e, "stop_timestamp") > t && num(e, "start_timestamp") < until) l.add(e);
                    byChannel.put(str(c, "stream_id"), l);
                }
                js = obj("data", byChannel);
                break;
            }
            case "tv_archive/get_link_for_channel": { // the archive on the panel line that serves this MAC
                Map<String, Object> c = data.find("channels", "stream_id", p.getOrDefault("ch_id", ""));
                Map<String, Object> line = data.find("accounts", "username", str(device, "line"));
                String start = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-00").format(LocalDateTime.now(zone));
                // "/timeshifts/line/password/...": the timeshift screen reads the line after "/timeshifts/" (TaskDispatcher 8), the guide the 4th and 5th parts (EpgTask)
                // a MAC whose "archive" is "hls": the archive server's own HLS link, from an hour ago up to now (index-from-now.m3u8)
                if (c != null && num(c, "tv_archive") == 1 && str(device, "archive").equals("hls")) {
                    js = obj("cmd", base + "/" + str(c, "stream_id") + "/index-" + (System.currentTimeMillis() / 1000 - 3600) + "-now.m3u8?token=" + token, "error", "");
                    break;
                }
                js = c == null || line == null || num(c, "tv_archive") != 1 ? obj("cmd", "", "error", "nothing_to_play")
                        : obj("cmd", "ffmpeg " + base + "/timeshifts/" + str(line, "username") + "/" + str(line, "password") + "/60/" + start + "/" + str(c, "stream_id") + ".ts", "error", "");
                break;
            }
            case "epg/get_week": {
                List<Map<String, Object>> days = new ArrayList<>();
                LocalDate today = LocalDate.now(zone);
                for (int d = -3; d <= 3; d++) {
                    LocalDate day = today.plusDays(d);
                    days.add(obj("f_human", day.format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.ENGLISH)),
                            "f_mysql", day.toString(), "today", d == 0 ? 1 : 0));
                }
                js = days;
                break;
            }
            case "epg/get_simple_data_table": {
                String date = p.getOrDefault("date", LocalDate.now(zone).toString());
                List<Map<String, Object>> day = new ArrayList<>();
                int playing = -1;
                for (Map<String, Object> e : epg(p.getOrDefault("ch_id", ""))) {
                    if (!str(e, "start").startsWith(date)) continue;
                    if (num(e, "now_playing") == 1) playing = day.size();
                    day.add(e);
                }
                int pg = Integer.parseInt(p.getOrDefault("p", "0"));
                if (pg == 0) pg = playing < 0 ? 1 : playing / 10 + 1;
                Map<String, Object> m = page(day, pg, 10);
                m.put("selected_item", playing >= 0 && playing / 10 + 1 == pg ? playing % 10 + 1 : 0);
                js = m;
                break;
            }
            default: js = new ArrayList<>();
        }
        Data.json(ex, 200, obj("js", js));
    }

    /** The MAC the box sends: the mac cookie, or the deviceMac / mac parameter. */
    private static String mac(HttpExchange ex, Map<String, String> p) {
        for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("mac")) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return p.getOrDefault("deviceMac", p.getOrDefault("mac", ""));
    }

    /** 0 = ready, 1 = MAC unknown, blocked or expired, 2 = login and password needed. */
    private int status(Map<String, Object> device, String token) {
        if (device == null || !str(device, "status").equals("active")) return 1;
        if (LocalDateTime.parse(str(device, "expiry"), dateTime).atZone(zone).toInstant().isBefore(Instant.now())) return 1;
        return device.containsKey("login") && !authorised.containsKey(token) ? 2 : 0;
    }

    private Map<String, Object> profile(Map<String, Object> device, String mac, String token) {
        int status = status(device, token);
        // The id here comes from the MAC's hash rather than from a stored device record. stb_type
        // is always MAG254 and locale always en_GB.utf8, where a real portal reports the box's
        // stored id, its model and the locale set for it.
        return obj("id", device == null ? "0" : String.valueOf(Math.abs(mac.hashCode() % 100000)),
                "name", mac, "mac", mac, "status", status, "blocked", status == 1 ? "1" : "0", "stb_type", "MAG254",
                "end_date", device == null ? "" : str(device, "expiry"), "expire_billing_date", device == null ? "" : str(device, "expiry"),
                "token", token, "timezone", zone.getId(), "locale", "en_GB.utf8");
    }

    private List<Map<String, Object>> genres(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(obj("id", "*", "title", "All", "alias", "All", "censored", 0));
        for (Map<String, Object> c : data.list(key)) {
            // censored is always 0 here, where a real portal reports each category's own setting.
            out.add(obj("id", str(c, "category_id"), "title", str(c, "category_name"), "alias", str(c, "category_name").toLowerCase(Locale.ROOT), "censored", 0));
        }
        return out;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int p, int size) {
        int from = Math.max(0, (p - 1) * size);
        List<Map<String, Object>> slice = from >= all.size() ? new ArrayList<>() : all.subList(from, (int) Math.min(all.size(), (long) from + size));
        return obj("total_items", all.size(), "max_page_items", size == Integer.MAX_VALUE ? all.size() : size, "selected_item", 0,
                "cur_page", p, "data", new ArrayList<>(slice));
    }

    private List<Map<String, Object>> channels(String genre) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> c : data.list("channels")) {
            if (!genre.equals("*") && !genre.isEmpty() && !str(c, "category_id").equals(genre)) continue;
            String id = str(c, "stream_id"), cmd = "ffmpeg http://localhost/ch/" + id + "_";
            String playing = "";
            for (Map<String, Object> e : data.schedule(str(c, "epg_channel_id")))
                if (num(e, "start") <= now && now < num(e, "stop")) playing = str(e, "title");
            out.add(obj("id", id, "name", str(c, "name"), "number", str(c, "num"), "cmd", cmd, "tv_genre_id", str(c, "category_id"),
                    "logo", str(c, "stream_icon"), "xmltv_id", str(c, "epg_channel_id"), "archive", str(c, "tv_archive"),
                    "tv_archive_duration", String.valueOf(num(c, "tv_archive_duration") * 24), "censored", "0", "lock", "0",
                    "use_http_tmp_link", "0", "cur_playing", playing,
                    "cmds", List.of(obj("id", id, "ch_id", id, "url", cmd, "use_http_tmp_link", "0"))));
        }
        return out;
    }

    private List<Map<String, Object>> radio(String base, String mac, String token) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : data.list("radio")) {
            String id = str(r, "stream_id");
            out.add(obj("id", id, "name", str(r, "name"), "number", str(r, "num"), "use_http_tmp_link", "0", "censored", "0",
                    "cmd", "ffrt " + base + "/play/live.php?mac=" + mac + "&stream=" + id + "&extension=mp3&play_token=" + token));
        }
        return out;
    }

    private Map<String, Object> video(Map<String, Object> m, String id, String cmd, String image) {
        // Every film, series, season list entry and episode gets the same fixed "added" time here,
        // where a real portal gives each item the time it was added.
        return obj("id", id, "name", str(m, "name"), "description", str(m, "plot"), "year", str(m, "year"),
                "director", str(m, "director"), "actors", str(m, "cast"), "genres_str", str(m, "genre"), "genre_id", str(m, "category_id"),
                "category_id", str(m, "category_id"), "rating_imdb", str(m, "rating"), "tmdb_rating", str(m, "rating"),
                "tmdb_id", str(m, "tmdb_id"), "rating_mpaa", "", "age", "", "censored", "0", "protocol", "", "screenshot_uri", image,
                "time", String.valueOf(num(m, "duration_secs") / 60), "added", "2023-11-14 22:13:20", "cmd", cmd);
    }

    /** The films of a category ("*" all) whose names hold search (any case), as the portal lists them. */
    private List<Map<String, Object>> movies(String cat, String search) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : data.list("movies")) {
            if (!cat.equals("*") && !cat.isEmpty() && !str(m, "category_id").equals(cat)) continue;
            if (!str(m, "name").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            Map<String, Object> v = video(m, str(m, "stream_id"), "/media/" + str(m, "stream_id") + "." + str(m, "container_extension"), str(m, "stream_icon"));
            v.put("is_series", "0");
            v.put("has_files", 0);
            out.add(v);
        }
        return out;
    }

    /** Series list; with movie_id its seasons; with season_id too, that season's episodes. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> series(Map<String, String> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        String cat = p.getOrDefault("category", "*"), movie = p.getOrDefault("movie_id", "").split(":")[0];
        String seasonId = p.getOrDefault("season_id", "");
        String seasonNo = seasonId.contains(":") ? seasonId.substring(seasonId.indexOf(':') + 1) : seasonId, episodeId = p.getOrDefault("episode_id", "0");
        if (seasonNo.equals("0")) seasonNo = ""; // season 0 asks for the list of all seasons
        for (Map<String, Object> s : data.list("series")) {
            String sid = str(s, "series_id");
            if (movie.isEmpty()) {
                if (!cat.equals("*") && !cat.isEmpty() && !str(s, "category_id").equals(cat)) continue;
                if (!str(s, "name").toLowerCase(Locale.ROOT).contains(p.getOrDefault("search", "").toLowerCase(Locale.ROOT))) continue;
                Map<String, Object> v = video(s, sid + ":" + sid, "", str(s, "cover"));
                v.put("is_series", "1");
                v.put("has_files", 1);
                out.add(v);
                continue;
            }
            if (!sid.equals(movie)) continue;
            for (Map<String, Object> season : (List<Map<String, Object>>) s.get("seasons")) {
                String n = str(season, "season_number");
                if (seasonNo.isEmpty()) { // a season: its command and its episodes' numbers ("series"), as create_link takes them
                    List<String> numbers = new ArrayList<>();
                    for (Map<String, Object> e : (List<Map<String, Object>>) season.get("episodes")) numbers.add(str(e, "episode_num"));
                    out.add(obj("id", sid + ":" + n, "name", str(season, "name"), "series_id", sid, "season_id", sid + ":" + n,
                            "season_name", str(season, "name"), "is_season", true, "is_episode", false, "screenshot_uri", str(s, "cover"),
                            "cmd", Boolean.getBoolean("stubs.portal.seasonsWithoutCmd") ? "" : "/media/season/" + sid + ":" + n, "series", numbers));
                } else if (n.equals(seasonNo)) {
                    for (Map<String, Object> e : (List<Map<String, Object>>) season.get("episodes")) {
                        if (!episodeId.equals("0") && !episodeId.isEmpty() && !episodeId.equals(str(e, "id"))) continue; // with episode_id, that episode (its file) alone
                        out.add(obj("id", str(e, "id"), "name", str(e, "title"), "series_id", sid, "season_id", sid + ":" + n,
                                "series_number", str(e, "episode_num"), "is_season", false, "is_episode", true, "is_file", "0",
                                "description", str(e, "plot"), "screenshot_uri", str(s, "cover"),
                                "cmd", "/media/series/" + str(e, "id") + "." + str(e, "container_extension")));
                    }
                }
            }
        }
        return out;
    }

    private static final Pattern SEASON = Pattern.compile("/media/season/(\\d+):(\\d+)");

    /** "id.extension" of the episode with that number in that season of the series, or "" when there is none. */
    @SuppressWarnings("unchecked")
    private String seasonEpisode(String seriesId, String seasonNo, String number) {
        Map<String, Object> s = data.find("series", "series_id", seriesId);
        for (Map<String, Object> season : s == null ? List.<Map<String, Object>>of() : (List<Map<String, Object>>) s.get("seasons"))
            if (str(season, "season_number").equals(seasonNo))
                for (Map<String, Object> e : (List<Map<String, Object>>) season.get("episodes"))
                    if (str(e, "episode_num").equals(number)) return str(e, "id") + "." + str(e, "container_extension");
        return "";
    }

    private static final Pattern CH = Pattern.compile("/ch/(\\d+)"), OLD_FILE = Pattern.compile("/media/(\\d+)\\.mpg"), MEDIA = Pattern.compile("/media/(?:series/)?(\\d+)\\.(\\w+)");

    private Map<String, Object> link(String type, String cmd, String episode, String base, String mac, String token) {
        Matcher season = SEASON.matcher(cmd);
        if (season.find()) cmd = "/media/series/" + seasonEpisode(season.group(1), season.group(2), episode); // a season's command with the episode's number
        Matcher file = OLD_FILE.matcher(cmd);
        if (file.matches() && data.episode(file.group(1)) != null) cmd = "/media/series/" + file.group(1) + "." + str(data.episode(file.group(1)), "container_extension"); // an episode's file (older seasons without a command)
        Matcher m = (type.equals("itv") ? CH : MEDIA).matcher(cmd);
        String id = m.find() ? m.group(1) : "";
        boolean known = type.equals("itv") ? data.find("channels", "stream_id", id) != null
                : type.equals("vod") && !cmd.startsWith("/media/series/") ? data.find("movies", "stream_id", id) != null : data.episode(id) != null;
        if (!known) return obj("id", "", "cmd", "", "error", "nothing_to_play");
        String url = type.equals("itv")
                ? base + "/play/live.php?mac=" + mac + "&stream=" + id + "&extension=ts&play_token=" + token
                : base + "/play/movie.php?mac=" + mac + "&stream=" + id + "." + m.group(2) + "&play_token=" + token;
        return obj("id", id, "cmd", "ffmpeg " + url, "error", "");
    }

    /** /play/live.php and /play/movie.php: the token and the stream must be known. */
    private void play(HttpExchange ex, Map<String, String> p) throws IOException {
        String stream = p.getOrDefault("stream", ""), token = p.getOrDefault("play_token", "");
        boolean live = ex.getRequestURI().getPath().equals("/play/live.php");
        String id = stream.contains(".") ? stream.substring(0, stream.indexOf('.')) : stream;
        String ext = live ? p.getOrDefault("extension", "ts") : stream.substring(stream.indexOf('.') + 1);
        if (!tokens.containsKey(token)) { Data.text(ex, 403, "text/plain", "forbidden"); return; }
        Map<String, Object> film = live ? null : data.find("movies", "stream_id", id);
        Map<String, Object> item = live ? data.find("channels", "stream_id", id) : film != null ? film : data.episode(id);
        if (item == null && live) item = data.find("radio", "stream_id", id); // a radio station's stream
        // as the panel: a channel, film or episode the data marks "offline" is not found
        if (item == null || str(item, "offline").equals("true")) { Data.text(ex, 404, "text/plain", "not found"); return; }
        if (!live) ex.getResponseHeaders().set("X-Content-Duration", String.valueOf(num(item, "duration_secs"))); // the film's or episode's length, as the panel's stream reports it
        Data.stream(ex, item.containsKey("holds") ? str(item, "holds") : ext, "http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI(), item); // a file whose data says what it holds is that, whatever its name
    }

    /** /id/index-from-(now|seconds).m3u8?token=: an archived channel's HLS archive from an epoch second; its .ts segment likewise. */
    private void archive(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        Map<String, Object> c = data.find("channels", "stream_id", path.split("/")[1]);
        boolean m3u8 = path.endsWith(".m3u8");
        if (m3u8 && !tokens.containsKey(p.getOrDefault("token", ""))) { Data.text(ex, 403, "text/plain", "forbidden"); return; }
        if (c == null || num(c, "tv_archive") != 1) { Data.text(ex, 404, "text/plain", "not found"); return; }
        Data.stream(ex, m3u8 ? "m3u8" : "ts", "http://" + ex.getRequestHeaders().getFirst("Host") + path);
    }

    /** The channel's programmes as the portal lists them. */
    private List<Map<String, Object>> epg(String chId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> c = data.find("channels", "stream_id", chId);
        if (c == null) return out;
        long now = System.currentTimeMillis() / 1000, archiveFrom = now - num(c, "tv_archive_duration") * 86400;
        Map<String, Object> genre = data.find("live_categories", "category_id", str(c, "category_id"));
        for (Map<String, Object> e : data.schedule(str(c, "epg_channel_id"))) {
            long start = num(e, "start"), stop = num(e, "stop");
            String from = dateTime.format(Instant.ofEpochSecond(start).atZone(zone)), to = dateTime.format(Instant.ofEpochSecond(stop).atZone(zone));
            int archive = num(c, "tv_archive") == 1 && stop <= now && start >= archiveFrom ? 1 : 0;
            out.add(obj("id", str(e, "id"), "real_id", chId + "_" + start, "ch_id", chId, "time", from, "time_to", to,
                    "start", from, "end", to, "duration", stop - start, "name", str(e, "title"), "title", str(e, "title"),
                    "descr", str(e, "description"), "description", str(e, "description"), "category", genre == null ? "" : str(genre, "category_name"),
                    "start_timestamp", start, "stop_timestamp", stop,
                    "t_time", hm.format(Instant.ofEpochSecond(start).atZone(zone)), "t_time_to", hm.format(Instant.ofEpochSecond(stop).atZone(zone)),
                    "mark_archive", archive, "has_archive", archive, "now_playing", start <= now && now < stop ? 1 : 0, "open", stop > now ? 1 : 0));
        }
        return out;
    }
}
