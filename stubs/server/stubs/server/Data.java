// Stand-in support (not the app's code): what the stand-in servers share. It loads the one data
// file (stubs/data/panel.json), reads request parameters (query and form body), answers JSON,
// text and bytes, makes the tiny solid-colour PNGs that stand in for logos and posters, lays the
// EPG out around the current time, and gives the few bytes that stand in for a stream.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Data {
    final Map<String, Object> root;

    @SuppressWarnings("unchecked")
    Data(Path file) throws IOException {
        root = (Map<String, Object>) Json.parse(Files.readString(file));
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object v = root.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String key) {
        return (Map<String, Object>) root.get(key);
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : v == null || v.toString().isEmpty() ? 0 : Long.parseLong(v.toString());
    }

    /** First item of the list whose key has the given value (compared as text), or null. */
    Map<String, Object> find(String list, String key, String value) {
        for (Map<String, Object> m : list(list)) if (str(m, key).equals(value)) return m;
        return null;
    }

    /** The portal's entry for a MAC (any letter case), or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> portalMac(String mac) {
        Map<String, Object> portal = map("portal");
        if (portal != null) for (Map<String, Object> m : (List<Map<String, Object>>) portal.get("macs")) if (str(m, "mac").equalsIgnoreCase(mac)) return m;
        return null;
    }

    /** A series episode by its id, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> episode(String id) {
        for (Map<String, Object> s : list("series"))
            for (Map<String, Object> season : (List<Map<String, Object>>) s.get("seasons"))
                for (Map<String, Object> e : (List<Map<String, Object>>) season.get("episodes")) if (str(e, "id").equals(id)) return e;
        return null;
    }

    /** A map built from key/value pairs, keeping their order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Query parameters merged with a form-encoded body (the app sends both GET and POST). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestMethod().equals("POST") && (type == null || type.contains("form-urlencoded"))) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parse(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        ex.close();
    }

    static void text(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        text(ex, code, "application/json", Json.write(body));
    }

    /** A 16x16 PNG of one colour, the colour taken from the path so that pictures differ. */
    static byte[] png(String seed) {
        int rgb = seed.hashCode() & 0x7f7f7f | 0x303030;
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0, o = 0; y < 16; y++) {
            raw[o++] = 0;
            for (int x = 0; x < 16; x++) {
                raw[o++] = (byte) (rgb >> 16); raw[o++] = (byte) (rgb >> 8); raw[o++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[1024];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The few bytes answered for a stream, with the content type of its extension. */
    static void stream(HttpExchange ex, String ext, String selfUrl) throws IOException {
        stream(ex, ext, selfUrl, null);
    }

    /** As above; a live channel, film or episode whose data lists "audio" languages (and "subtitles") starts its ts stream with its program tables. */
    static void stream(HttpExchange ex, String ext, String selfUrl, Map<String, Object> channel) throws IOException {
        if (ext.equals("ts") && channel != null && channel.containsKey("audio")) {
            send(ex, 200, "video/mp2t", programTables(channel));
            return;
        }
        switch (ext) {
            case "m3u8":
                text(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                        + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n" + selfUrl.replaceAll("\\.m3u8$", ".ts") + "\n#EXT-X-ENDLIST\n");
                return;
            case "ts": {
                byte[] packet = new byte[188];  // one MPEG-TS null packet
                packet[0] = 0x47; packet[1] = 0x1f; packet[2] = (byte) 0xff; packet[3] = 0x10;
                send(ex, 200, "video/mp2t", packet);
                return;
            }
            case "mp4":
                send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
                return;
            case "mkv":
                send(ex, 200, "video/x-matroska", new byte[]{0x1a, 0x45, (byte) 0xdf, (byte) 0xa3, (byte) 0x80});
                return;
            case "mp3": case "aac":
                send(ex, 200, "audio/mpeg", new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
                return;
            default:
                send(ex, 200, "application/octet-stream", new byte[]{0, 0, 0, 0});
        }
    }

    /** PAT and PMT packets: H.264 video, one AAC audio stream per "audio" language, one DVB subtitle stream per "subtitles" language (ISO 639-2 codes). */
    static byte[] programTables(Map<String, Object> channel) {
        ByteBuffer pmt = ByteBuffer.allocate(160).putShort((short) 0xe100).putShort((short) 0xf000);
        pmt.put((byte) 0x1b).putShort((short) 0xe100).putShort((short) 0xf000);
        int pid = 0x101;
        for (Object lang : (List<?>) channel.get("audio")) {
            pmt.put((byte) 0x0f).putShort((short) (0xe000 | pid++)).putShort((short) 0xf006).put((byte) 0x0a).put((byte) 4).put(String.valueOf(lang).getBytes(StandardCharsets.US_ASCII), 0, 3).put((byte) 0);
        }
        for (Object lang : (List<?>) channel.getOrDefault("subtitles", List.of())) {
            pmt.put((byte) 0x06).putShort((short) (0xe000 | pid++)).putShort((short) 0xf00a).put((byte) 0x59).put((byte) 8).put(String.valueOf(lang).getBytes(StandardCharsets.US_ASCII), 0, 3).put(new byte[]{0x10, 0, 1, 0, 1});
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(packet(0, section(0, 1, new byte[]{0, 1, (byte) 0xf0, 0})));      // program 1, its PMT on pid 0x1000
        out.writeBytes(packet(0x1000, section(2, 1, java.util.Arrays.copyOf(pmt.array(), pmt.position()))));
        return out.toByteArray();
    }

    private static byte[] section(int tableId, int idExt, byte[] body) {
        ByteBuffer s = ByteBuffer.allocate(body.length + 12);
        s.put((byte) tableId).putShort((short) (0xb000 | body.length + 9)).putShort((short) idExt).put((byte) 0xc1).put((byte) 0).put((byte) 0).put(body);
        int crc = -1;  // CRC-32/MPEG-2
        for (int i = 0; i < s.position(); i++) {
            crc ^= (s.get(i) & 0xff) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
        }
        return s.putInt(crc).array();
    }

    private static byte[] packet(int pid, byte[] section) {
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xff);
        p[0] = 0x47; p[1] = (byte) (0x40 | pid >> 8); p[2] = (byte) pid; p[3] = 0x10; p[4] = 0;  // payload starts a section, pointer 0
        System.arraycopy(section, 0, p, 5, section.length);
        return p;
    }

    /**
     * The EPG of one channel: its programme list from the data file repeated from 7 days before
     * the current hour (from the cycle's start then) to 3 days after it (catch-up and the week the portal lists). Each entry: id, start, stop (epoch seconds), title,
     * description.
     */
    List<Map<String, Object>> schedule(String epgId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> epg = map("epg");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> shows = epg == null ? null : (List<Map<String, Object>>) epg.get(epgId);
        if (shows == null || shows.isEmpty()) return out;
        long hour = System.currentTimeMillis() / 3_600_000L * 3600L, cycle = 0;
        for (Map<String, Object> s : shows) cycle += num(s, "minutes") * 60;
        long t = (hour - 7 * 86400L) / cycle * cycle; // the cycle counted from the epoch: a programme keeps its name and times from one request to the next
        for (int i = 0; t < hour + 3 * 86400L; i++) {
            Map<String, Object> s = shows.get(i % shows.size());
            long stop = t + num(s, "minutes") * 60;
            out.add(obj("id", String.valueOf(t / 60 + Math.abs(epgId.hashCode() % 1000) * 100_000_000L),
                    "start", t, "stop", stop, "title", str(s, "title"), "description", str(s, "description")));
            t = stop;
        }
        return out;
    }
}
