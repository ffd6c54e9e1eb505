/*
 * Saves eleven numbered channels into the recall history, then saves one that is already listed.
 * The loaded list must hold ten numbers, newest first, with no duplicate.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recently watched keeps the last ten channels, newest first, each once. */
@RunWith(RobolectricTestRunner.class)
public class RecallHistoryDbTest {

    @Test
    public void keepsTheLastTenChannelsOnceEachNewestFirst() {
        RecallHistoryDb history = new RecallHistoryDb(RuntimeEnvironment.getApplication());
        // Eleven saves into a list of ten, so channel 1 has to give way.
        for (int n = 1; n <= 11; n++) history.saveChannel(channel(n));
        history.saveChannel(channel(5));                 // already listed: not again

        List<String> numbers = new ArrayList<>();
        // loadHistory yields plain Objects, so each is cast to LiveStream to read its num.
        for (Object c : history.loadHistory()) numbers.add(((LiveStream) c).num);
        assertEquals(List.of("11", "10", "9", "8", "7", "6", "5", "4", "3", "2"), numbers); // 1, the oldest, made room
    }

    /**
     * Builds a LiveStream whose num, name and streamId come from n; for n = 5 that gives "5",
     * "Channel 5" and "105".
     */
    private static LiveStream channel(int n) {
        LiveStream c = new LiveStream();
        c.num = String.valueOf(n);
        c.name = "Channel " + n;
        c.streamId = String.valueOf(100 + n);
        c.streamIcon = "";
        c.tvArchive = "0";
        c.tvArchiveDuration = "0";
        c.categoryId = "1";
        c.categoryName = "News";
        return c;
    }
}
