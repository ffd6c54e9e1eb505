// Stand-in for the other services the app names (the *.example hosts, the movie-database API and
// image hosts, the CDN storage, the connectivity check), all on one server that tells them apart
// by the Host header. The maker's device/licence lookup (.../ip-info?mac=) ALWAYS refuses.
// Metadata (search, movie/series/season/episode details, people) is answered from the data file;
// pictures are tiny solid-colour PNGs made in code; uploaded playlists are kept in memory.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.Data.num;
import static stubs.server.Data.obj;
import static stubs.server.Data.str;

/**
 * Routes each request by path and by the Host header without its port, answering from the shared
 * Data file, an in-memory map of uploads and a per-device map of sent text; metadata() builds the
 * movie, series, season and person answers from the data lists.
 */
final class ServicesServer {
    private static final Pattern IMAGE = Pattern.compile(".*\\.(png|jpe?g|webp|gif)$", Pattern.CASE_INSENSITIVE);
    private final Data data;
    /** Files put on storage.bunnycdn.com, by path below the storage zone; served by files.example. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> sentText = new ConcurrentHashMap<>();

    ServicesServer(Data data) {
        this.data = data;
    }

    void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = Data.params(ex);
        if (path.contains("/ip-info")) {  // the maker's licence/device lookup: always refused
            Data.json(ex, 403, obj("status", "error", "message", "Device is not registered"));
        } else if (path.startsWith("/mdb/api/v3/") || host.equals("api.themoviedb.org")) {
            metadata(ex, path, p);
        } else if (host.equals("storage.bunnycdn.com")) {
            String key = path.replaceFirst("^/[^/]+/", "");
            String access = ex.getRequestHeaders().getFirst("AccessKey");
            // Bunny Storage checks AccessKey against the zone's password and also serves GET and
            // DELETE; here any non-empty key passes and only PUT is served.
            if (!ex.getRequestMethod().equals("PUT")) Data.text(ex, 405, "text/plain", "method not allowed");
            else if (access == null || access.isEmpty()) Data.json(ex, 401, obj("HttpCode", 401, "Message", "Unauthorized"));
            else {
                files.put(key, ex.getRequestBody().readAllBytes());
                Data.json(ex, 201, obj("HttpCode", 201, "Message", "File uploaded."));
            }
        } else if (host.equals("files.example")) {
            byte[] f = files.get(path.substring(1));
            if (f == null) Data.text(ex, 404, "text/plain", "not found");
            else Data.send(ex, 200, "application/octet-stream", f);
        } else if (host.equals("control.service.example") && path.equals("/api/app/get-ip")) {
            Data.json(ex, 200, obj("ip", ex.getRemoteAddress().getAddress().getHostAddress()));
        } else if (host.equals("media.example") && path.equals("/radio/radio_u1_streams.json")) {
            Data.json(ex, 200, data.list("radio"));
        } else if (host.equals("streams.example")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            if (data.find("radio", "stream_id", id) == null) Data.text(ex, 404, "text/plain", "not found");
            else Data.stream(ex, "mp3", "");
        } else if (host.equals("qr-remote.example") && path.startsWith("/device/send-text-to-device/")) {
            String device = path.substring(path.lastIndexOf('/') + 1);
            if (p.containsKey("text")) sentText.put(device, p.get("text"));
            Data.text(ex, 200, "text/html", "<html><body><form method=\"post\"><input name=\"text\" value=\""
                    + sentText.getOrDefault(device, "").replace("\"", "&quot;") + "\"><button>Send</button></form></body></html>");
        } else if (host.equals("reports.example")) {
            Data.text(ex, 200, "text/plain", "OK");
        } else if (host.equals("www.google.com")) {
            // Every path here gets the same 200 page, where Google answers unknown paths with 404.
            Data.text(ex, 200, "text/html", "<html><body>OK</body></html>");
        } else if (IMAGE.matcher(path).matches() || host.equals("i.ytimg.com") || host.equals("image.tmdb.org")) {
            // Any matching path gets a generated PNG, even for .jpg names or unknown files, where
            // the real image hosts send the stored file or 404.
            Data.send(ex, 200, "image/png", Data.png(host + path));
        } else {
            Data.text(ex, 404, "text/plain", "not found");
        }
    }

    private static final Pattern SEASON = Pattern.compile(".*/(\\w+)/(\\w+)/season/(\\d+)(?:/episode/(\\d+))?$");

    /**
     * /mdb/api/v3/search/{movie|tv}?query=TMDB_ID&q=TITLE, /mdb/api/v3/media/movie?tmdb_id=,
     * /mdb/api/v3/media/{type}/{id}/season/{n} (or {id}/{type}), /mdb/api/v3/person/{id}, and the
     * movie-database API's /3/{movie|tv}/{id}[/season/{n}[/episode/{e}]], /3/person/{id}, /3/search/...
     */
    @SuppressWarnings("unchecked")
    private void metadata(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String tail = path.replaceFirst("^/(mdb/api/v3|3)/", "");
        Object answer = null;
        Matcher season = SEASON.matcher(path);
        if (season.matches()) {
            String a = season.group(1), b = season.group(2);
            Map<String, Object> s = data.find("series", "tmdb_id", a.matches("\\d+") ? a : b);
            if (s != null) answer = season(s, season.group(3), season.group(4));
        } else if (tail.startsWith("person/")) {
            Map<String, Object> who = data.find("people", "id", tail.substring(7).split("[/?]")[0]);
            if (who != null) answer = person(who);
        } else {
            boolean tv = tail.contains("tv");
            // The movie-database search matches query text against titles; here query is first
            // compared with tmdb_id, and only the first match is returned.
            String id = p.getOrDefault("tmdb_id", p.getOrDefault("query", ""));
            if (tail.matches("(movie|tv)/\\d+")) id = tail.substring(tail.indexOf('/') + 1);
            String title = p.getOrDefault("q", tail.startsWith("search") ? p.getOrDefault("query", "") : "");
            Map<String, Object> found = null;
            for (Map<String, Object> m : data.list(tv ? "series" : "movies")) {
                if (str(m, "tmdb_id").equals(id) || (!title.isEmpty() && str(m, "name").toLowerCase(Locale.ROOT).contains(title.toLowerCase(Locale.ROOT)))) {
                    found = m;
                    break;
                }
            }
            if (found != null) {
                answer = details(found, tv);
                if (tail.startsWith("search")) ((Map<String, Object>) answer).put("results", List.of(details(found, tv)));
            }
        }
        // An unknown record gets 200 with a message here; the movie-database API answers it with
        // 404.
        String body = Json.write(answer != null ? answer : obj("message", "No record found", "results", new ArrayList<>()));
        String key = System.getProperty("stubs.metadata.xorKey", "");
        if (!key.isEmpty()) {  // the app's metadata client may XOR-decode answers with a key it holds
            char[] c = body.toCharArray();
            for (int i = 0; i < c.length; i++) c[i] ^= key.charAt(i % key.length());
            body = new String(c);
        }
        Data.send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> details(Map<String, Object> m, boolean tv) {
        String id = str(m, "tmdb_id");
        List<Object> cast = new ArrayList<>(), crew = new ArrayList<>(), genres = new ArrayList<>();
        for (Map<String, Object> who : data.list("people")) {
            Map<String, Object> credit = obj("id", str(who, "id"), "name", str(who, "name"), "profile_path", str(who, "profile_path"),
                    "known_for_department", str(who, "known_for_department"), "gender", str(who, "gender"));
            if (str(m, "cast").contains(str(who, "name"))) { credit.put("character", str(who, "character")); cast.add(credit); }
            if (str(m, "director").contains(str(who, "name"))) { credit.put("job", "Director"); crew.add(credit); }
        }
        for (String g : str(m, "genre").split(",\\s*")) genres.add(obj("id", Math.abs(g.hashCode() % 10000), "name", g));
        String date = str(m, tv ? "releaseDate" : "releasedate");
        Map<String, Object> d = obj("tmdb_id", id, "id", id, "media_type", tv ? "tv" : "movie", "title", str(m, "name"),
                "name", str(m, "name"), "original_title", str(m, "name"), "overview", str(m, "plot"), "tagline", "",
                "release_date", date, "first_air_date", date, "runtime", String.valueOf(tv ? 45 : num(m, "duration_secs") / 60),
                "vote_average", str(m, "rating"), "tmdb_rating", str(m, "rating"), "genres", genres, "status", "Released",
                "logo", "https://image.tmdb.org/t/p/w500/logo_" + id + ".png", "poster_path", "/poster_" + id + ".jpg",
                "backdrop_path", "/backdrop_" + id + ".jpg", "iso_code", "en", "networks", new ArrayList<>(),
                "credits", obj("cast", cast, "crew", crew),
                "videos", obj("results", List.of(obj("key", str(m, "youtube_trailer"), "site", "YouTube", "type", "Trailer",
                        "name", str(m, "name") + " trailer", "iso_639_1", "en"))),
                "images", obj("backdrops", List.of(obj("file_path", "/backdrop_" + id + ".jpg"))));
        if (tv) {
            List<Object> seasons = new ArrayList<>();
            for (Map<String, Object> s : seasons(m)) seasons.add(obj("season_number", num(s, "season_number"), "name", str(s, "name"),
                    "episode_count", episodes(s).size(), "air_date", date, "poster_path", "/poster_" + id + ".jpg"));
            d.put("seasons", seasons);
            d.put("number_of_seasons", seasons.size());
            d.put("episode_run_time", List.of(45));
        }
        return d;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> seasons(Map<String, Object> s) {
        return (List<Map<String, Object>>) s.get("seasons");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> episodes(Map<String, Object> season) {
        return (List<Map<String, Object>>) season.get("episodes");
    }

    /** A season with its episodes, or (with an episode number) that one episode; null if unknown. */
    private Map<String, Object> season(Map<String, Object> s, String number, String episode) {
        for (Map<String, Object> season : seasons(s)) {
            if (!str(season, "season_number").equals(number)) continue;
            List<Object> eps = new ArrayList<>();
            for (Map<String, Object> e : episodes(season)) {
                Map<String, Object> ep = obj("id", str(e, "id"), "episode_number", num(e, "episode_num"), "season_number", num(season, "season_number"),
                        "name", str(e, "title"), "overview", str(e, "plot"), "air_date", str(s, "releaseDate"),
                        "runtime", num(e, "duration_secs") / 60, "still_path", "/still_" + str(e, "id") + ".jpg", "vote_average", str(s, "rating"),
                        "credits", ((Map<?, ?>) details(s, true)).get("credits"));
                if (episode != null && str(e, "episode_num").equals(episode)) return ep;
                eps.add(ep);
            }
            if (episode != null) return null;
            return obj("id", str(s, "tmdb_id") + "_" + number, "name", str(season, "name"), "season_number", num(season, "season_number"),
                    "air_date", str(s, "releaseDate"), "overview", str(s, "plot"), "poster_path", "/poster_" + str(s, "tmdb_id") + ".jpg", "episodes", eps);
        }
        return null;
    }

    private Map<String, Object> person(Map<String, Object> who) {
        List<Object> credits = new ArrayList<>();
        for (String list : new String[]{"movies", "series"}) {
            for (Map<String, Object> m : data.list(list)) {
                if (!(str(m, "cast") + "," + str(m, "director")).contains(str(who, "name"))) continue;
                credits.add(obj("id", str(m, "tmdb_id"), "tmdb_id", str(m, "tmdb_id"), "title", str(m, "name"), "name", str(m, "name"),
                        "media_type", list.equals("movies") ? "movie" : "tv", "release_date", str(m, list.equals("movies") ? "releasedate" : "releaseDate"),
                        "poster_path", "/poster_" + str(m, "tmdb_id") + ".jpg", "character", str(who, "character")));
            }
        }
        List<Object> profiles = List.of(obj("file_path", str(who, "profile_path")));
        return obj("id", str(who, "id"), "name", str(who, "name"), "gender", str(who, "gender"), "birthday", str(who, "birthday"),
                "place_of_birth", str(who, "place_of_birth"), "known_for_department", str(who, "known_for_department"),
                "biography", str(who, "biography"), "profile_path", str(who, "profile_path"),
                "profiles", profiles, "images", obj("profiles", profiles), "cast", credits, "movie_credits", obj("cast", credits));
    }
}
