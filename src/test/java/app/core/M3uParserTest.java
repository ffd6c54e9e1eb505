/*
 * Checks that M3uParser files M3U entries into static stores by kind. In setUp it empties every
 * static store the parser fills, because the maps outlive a single test. It then starts a small
 * HTTP server on the loopback address that serves PLAYLIST at /get.php. The first test fetches
 * that playlist through makeHttpRequest and reads back the channel maps, group caches and
 * ContentStore lists. The second test passes a playlist stream straight to parse, with no HTTP
 * involved.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An M3U playlist fetched from a server on this machine and filed into live, movie and series groups. */
@RunWith(RobolectricTestRunner.class)
public class M3uParserTest {

    /**
     * The entries differ by their /live/, /movie/ and /series/ paths. The film entry puts
     * group-title before tvg-logo, and the last entry has no attributes at all.
     */
    private static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-name=\"News HD\" tvg-logo=\"http://img.example/news.png\" group-title=\"News\",News HD\n"
            + "http://panel.example/live/u/p/101.ts\n"
            + "#EXTINF:-1 group-title=\"Films\" tvg-logo=\"http://img.example/f.png\",Big Film\n"
            + "http://panel.example/movie/u/p/202.mp4\n"
            + "#EXTINF:-1 group-title=\"Shows\",Show S01E01\n"
            + "http://panel.example/series/u/p/303.mkv\n"
            + "#EXTINF:-1,No Group\n"
            + "http://panel.example/live/u/p/404.ts\n";

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        ContentStore.clearAll();
        ChannelItem2.liveChannels.clear();
        ChannelItem2.movieChannels.clear();
        ChannelItem2.seriesChannels.clear();
        CategoryGroup.cache.clear();
        NamedList2.cache.clear();
        CategoryData.cache.clear();
        // Port 0 lets the system pick a free port; the test reads it back with
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/get.php", exchange -> {
            byte[] body = PLAYLIST.getBytes(StandardCharsets.UTF_8);
            // Giving body.length sends a fixed Content-Length; closing the body stream at 301 ends
            // the exchange.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void filesLiveMovieAndSeriesEntriesByGroup() {
        new M3uParser().makeHttpRequest("http://127.0.0.1:" + server.getAddress().getPort()
                + "/get.php?username=u&password=p&type=m3u_plus", new HashMap<>());

        ChannelItem2 news = (ChannelItem2) ChannelItem2.liveChannels.get("News HD");
        assertEquals("http://panel.example/live/u/p/101.ts", news.url);
        assertEquals("http://img.example/news.png", news.logo);
        assertEquals("News", news.group);
        // The live group's name is expected in ContentStore.movieRecents, and its NamedList2 holds
        // the one channel.
        assertTrue(ContentStore.movieRecents.contains("News"));
        assertEquals(1, ((NamedList2) NamedList2.cache.get("News")).items.size());

        // Movies are filed under the film group of their group, where the film screens look.
        assertTrue(ContentStore.hiddenItems.contains("Films"));
        assertEquals("Big Film", ((ChannelItem2) ((CategoryGroup) CategoryGroup.cache.get("Films")).items.get(0)).name);
        // The film is looked up in seriesChannels and the episode at 331 in movieChannels; the
        // maps are used as the parser fills them.
        assertEquals("http://panel.example/movie/u/p/202.mp4", ((ChannelItem2) ChannelItem2.seriesChannels.get("Big Film")).url);

        // Series entries go into a series group, where the series screens look.
        assertTrue(ContentStore.pinnedItems.contains("Shows"));
        assertEquals(1, ((CategoryData) CategoryData.cache.get("Shows")).entries.size());
        assertEquals("Show S01E01", ((ChannelItem2) ChannelItem2.movieChannels.get("Show S01E01")).name);

        // A channel without group-title is put in the fallback group.
        assertEquals("test_001", ((ChannelItem2) ChannelItem2.liveChannels.get("No Group")).group);
        // The film entry must not also be filed as a live channel.
        assertNull(ChannelItem2.liveChannels.get("Big Film"));
    }

    @Test
    public void readsPastUnknownAttributesAndOptionLines() throws Exception {
        // The #EXTVLCOPT line between #EXTINF and the URL must not be taken as the URL, and the
        // tvg-chno attribute must not stop group-title from being read.
        String playlist = "#EXTM3U\n"
                + "#EXTINF:-1 tvg-chno=\"7\" group-title=\"Sport\",Sport One\n"
                + "#EXTVLCOPT:http-user-agent=Player\n"
                + "http://panel.example/live/u/p/707.ts\n";
        new M3uParser().parse(new ByteArrayInputStream(playlist.getBytes(StandardCharsets.UTF_8)));

        ChannelItem2 sport = (ChannelItem2) ChannelItem2.liveChannels.get("Sport One");
        assertEquals("http://panel.example/live/u/p/707.ts", sport.url);
        assertEquals("Sport", sport.group);
    }
}
