/*
 * Serves /film.mp4 as an empty response whose X-Content-Duration header says 10 seconds, and plays
 * it with ScreenPlayer. After a seek to the end the player must be in state 4. A seek back to 2 s
 * must return it to state 3, playing, with its clock running on from the new position.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's player against a small HTTP server on this machine that serves a 10 s film. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPlayerTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/film.mp4", exchange -> {
            exchange.getResponseHeaders().set("X-Content-Duration", "10");
            // Length -1 sends the headers with no body, so the duration comes only from the
            // header.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aFilmSeekedBackAfterItsEndPlaysOn() throws Exception {
        ScreenPlayer player = new ScreenPlayer(new PlayerBuilder(RuntimeEnvironment.getApplication(), new PlayerConfig(RuntimeEnvironment.getApplication())));
        player.setMediaSource(new Format(MediaItemBuilder2.fromUri(Uri.parse(base + "/film.mp4"))));
        player.setPlayWhenReady(true);
        // Polls at most 100 times at 50 ms, about 5 s, for state 3, pumping the main looper on
        // each pass.
        for (int i = 0; i < 100 && player.getPlaybackState() != 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The 10-second header gives 10000 ms.
        assertEquals(10000, player.getDuration());

        player.seekTo(10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, player.getPlaybackState());                     // ended

        player.seekTo(2000);
        // idleFor moves the looper clock 3 s on, so the position goes from 2000 to 5000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, player.getPlaybackState());
        assertTrue(player.isPlaying());
        assertEquals(5000, player.getCurrentPosition());                // the clock runs on from 2 s
    }
}
