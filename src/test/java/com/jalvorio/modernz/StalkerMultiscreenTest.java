package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Stalker live TV: MENU → Multi screen lists the portal's genres and channels; OK on a channel plays it in the first slot; BACK on the lists returns to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerMultiscreenTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aPickedChannelPlaysInTheFirstSlot() throws Exception {
        String base = panel.servers.portalUrl.substring(0, panel.servers.portalUrl.indexOf("/stalker_portal"));
        channels_list_for_multiscreen multi = openWithFirstChannel();
        String uri = String.valueOf(multi.firstChannel.mediaSource.getMediaItem().properties.uri);
        assertTrue(uri, uri.startsWith(base + "/play/live.php?mac=00:1A:79:00:00:01&stream=101&")); // create_link
    }

    /** "Remove screen" on the only slot releases its player, so nothing of it is left for onDestroy to free. */
    @Test
    public void removingTheFirstSlotReleasesItsPlayer() throws Exception {
        channels_list_for_multiscreen multi = openWithFirstChannel();
        app.core.ScreenPlayer first = multi.firstChannel;
        pickLastMenuEntry(multi);                              // "Remove screen"
        assertTrue(multi.firstChannel == null && first.released);
    }

    /** Two slots, then "Remove screen" on the second: the first one left moves to the middle (280 dp in). */
    @Test
    public void removingTheSecondSlotCentresTheFirst() throws Exception {
        channels_list_for_multiscreen multi = openWithFirstChannel();
        addScreen(multi);
        TvBox.keys(multi, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // the second News channel, in the second slot
        waitFor(() -> multi.secondChannel != null && multi.secondPlayerView.isFocused());
        pickLastMenuEntry(multi);                              // "Remove screen"
        assertTrue(multi.secondChannel == null);
        assertEquals((int) (280 * multi.displayMetrics.density), ((android.widget.RelativeLayout.LayoutParams) multi.firstPlayerFrame.getLayoutParams()).leftMargin);
    }

    /** OK on the focused player and "Add screen", the second entry of its menu: the lists take the focus. */
    private static void addScreen(channels_list_for_multiscreen multi) {
        TvBox.keys(multi, KeyEvent.KEYCODE_ENTER);
        Dialog menu = ShadowDialog.getLatestDialog();
        LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_ENTER);
    }

    /** OK on the focused player and the last entry of its menu ("Remove screen" on a playing slot, "Retry" on a failed one). */
    private static void pickLastMenuEntry(channels_list_for_multiscreen multi) {
        TvBox.keys(multi, KeyEvent.KEYCODE_ENTER);
        Dialog menu = ShadowDialog.getLatestDialog();
        android.widget.ListView items = (android.widget.ListView) menu.findViewById(R.id.options_list);
        for (int i = 0; i < items.getCount(); i++) LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_ENTER);
    }

    /** Live TV's MENU → Multi screen, News, RIGHT and OK on its first channel: it plays in the first slot. */
    private channels_list_for_multiscreen openWithFirstChannel() throws Exception {
        channels_list_for_multiscreen multi = openMultiscreen();
        assertEquals("[News, Sports, Kids, Adults]", multi.cachedPrograms.toString()); // the portal's genres

        TvBox.keys(multi, KeyEvent.KEYCODE_ENTER);             // News: its channels
        waitFor(() -> multi.liveChannelListView.getCount() == 2);
        TvBox.keys(multi, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // the first plays in the first slot
        waitFor(() -> multi.firstChannel != null && multi.firstChannel.mediaSource != null);
        return multi;
    }

    /** Live TV's MENU → Multi screen: the lists, with the portal's genres loaded. */
    private channels_list_for_multiscreen openMultiscreen() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        press(live, KeyEvent.KEYCODE_MENU);
        Dialog options = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 5; i++) LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER); // Multi screen
        Intent intent = shadowOf(live).getNextStartedActivity();
        assertEquals(channels_list_for_multiscreen.class.getName(), intent.getComponent().getClassName());
        channels_list_for_multiscreen multi = Robolectric.buildActivity(channels_list_for_multiscreen.class, intent).setup().get();
        waitFor(() -> multi.liveCatList.getCount() > 0);
        return multi;
    }

    /** Retry on a slot whose channel is off air, after the portal has forgotten the session's token: the refused link call renews the token and the slot gets the new link. */
    @Test
    public void retryWithARefusedTokenRenewsItAndGetsTheLink() throws Exception {
        channels_list_for_multiscreen multi = openMultiscreen();
        TvBox.keys(multi, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // Kids
        waitFor(() -> multi.liveChannelListView.getCount() == 2);
        TvBox.keys(multi, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // "Stand-in Off Air" in the first slot
        waitFor(() -> multi.firstChannel != null && multi.firstChannel.getError() != null);
        app.core.PortalSession.authToken = "FORGOTTEN";           // the portal answers "Authorization failed." to it
        pickLastMenuEntry(multi);                              // the slot's menu, "Retry" last
        waitFor(() -> !"FORGOTTEN".equals(app.core.PortalSession.authToken) && String.valueOf(multi.firstChannel.mediaSource.getMediaItem().properties.uri).contains(app.core.PortalSession.authToken));
        String uri = String.valueOf(multi.firstChannel.mediaSource.getMediaItem().properties.uri);
        assertTrue(uri, uri.contains("&stream=302&") && uri.endsWith("play_token=" + app.core.PortalSession.authToken));
    }

    /** "Add screen" on the playing slot opens the lists; BACK there hides them and gives the focus back to that player. */
    @Test
    public void backOnTheListsReturnsToThePlayer() throws Exception {
        channels_list_for_multiscreen multi = openWithFirstChannel();
        addScreen(multi);
        assertTrue(multi.liveChannelListView.isFocused());
        TvBox.keys(multi, KeyEvent.KEYCODE_BACK);
        assertTrue(multi.firstPlayerView.isFocused());
        assertEquals(View.GONE, multi.leftPanel.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no exit question
    }
}
