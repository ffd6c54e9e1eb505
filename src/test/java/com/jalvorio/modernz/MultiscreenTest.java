package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** Multiscreen from Live TV's options: channels picked from the lists play side by side; BACK on a player releases it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MultiscreenTest {

    Servers servers;
    private ActivityController<m3u_multiscreen> screen;
    m3u_multiscreen multi;

    /** Home → Live TV → MENU → "Multi screen": the multiscreen with its category and channel lists. */
    @Before
    public void openMultiscreen() throws Exception {
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        TvBox.turnOn();
        HomeActivity home = TvBox.homeSignedIn(servers);
        press(home, KeyEvent.KEYCODE_BACK);
        press(home, KeyEvent.KEYCODE_ENTER);          // Live TV
        XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> live.currentChannel != null);
        press(live, KeyEvent.KEYCODE_MENU);           // the options
        Dialog options = live.parentalDialogController;
        for (int i = 0; i < 5; i++) press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        press(options, KeyEvent.KEYCODE_ENTER);       // "Multi screen"
        Intent intent = shadowOf(live).getNextStartedActivity();
        assertEquals(m3u_multiscreen.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(m3u_multiscreen.class, intent).setup();
        multi = screen.get();
        waitFor(() -> multi.channelList != null && multi.channelList.getCount() > 0);
        assertEquals("[News, Sports, Kids, Adults]", multi.categories.toString());
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void pickedChannelsPlayInTheirSlotsAndBackReleasesThem() throws Exception {
        playFirstTwoNewsChannels();

        press(multi, KeyEvent.KEYCODE_BACK);           // leave: the exit question
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.exit_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(XModernM3uTvActivity.class.getName(), shadowOf(multi).getNextStartedActivity().getComponent().getClassName());
        assertTrue(multi.isFinishing());
        screen.pause().stop().destroy();               // the finished screen goes: its players are released
        assertNull(multi.firstPlayer);
        assertNull(multi.secondPlayer);
    }

    /** Removing the first screen centres the one left; the next channel takes the freed first slot, not the third. */
    @Test
    public void aRemovedSlotIsFilledFirstAndTheLayoutFollows() throws Exception {
        playFirstTwoNewsChannels();
        press(multi, KeyEvent.KEYCODE_DPAD_LEFT);      // the first player
        assertTrue(multi.firstPlayer2.isFocused());
        press(multi, KeyEvent.KEYCODE_ENTER);          // its menu
        Dialog menu = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 6; i++) press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        press(menu, KeyEvent.KEYCODE_ENTER);           // "Remove screen"
        assertNull(multi.firstPlayer);
        assertEquals(View.GONE, multi.firstPlayerContainer.getVisibility());
        assertEquals(dp(multi, 280), margin(multi.secondPlayerContainer)); // the one left moves to the middle

        addChannel(KeyEvent.KEYCODE_DPAD_UP);          // from the second player's menu, the first News channel again
        waitFor(() -> uri(multi.firstPlayer) != null);
        assertEquals(servers.panelUrl + "/demo/demo123/101", uri(multi.firstPlayer));
        assertNull(multi.thirdPlayer);
        assertEquals(dp(multi, 2), margin(multi.firstPlayerContainer));
        assertEquals(dp(multi, 480), margin(multi.secondPlayerContainer));
    }

    /** LEFT from the channels brings the categories back: channels of Sports and Kids fill the third and fourth slots, two by two. */
    @Test
    public void fourChannelsFromThreeCategoriesFillTheFourSlots() throws Exception {
        playFirstTwoNewsChannels();
        addFromNextCategory();                         // Sports: its channel in the third slot
        waitFor(() -> uri(multi.thirdPlayer) != null);
        assertEquals(servers.panelUrl + "/demo/demo123/201", uri(multi.thirdPlayer));
        assertEquals(dp(multi, 260), margin(multi.thirdPlayerContainer)); // three: the third below, in the middle
        addFromNextCategory();                         // Kids: its first channel in the fourth slot
        waitFor(() -> uri(multi.fourthPlayer2) != null);
        assertEquals(servers.panelUrl + "/demo/demo123/301", uri(multi.fourthPlayer2));
        assertEquals(dp(multi, 2), margin(multi.thirdPlayerContainer)); // four: two by two
        assertEquals(dp(multi, 480), margin(multi.fourthPlayerContainer));
    }

    /** BACK on the lists opened by "Add screen" hides them and gives the focus back to the player, without the exit question. */
    @Test
    public void backOnTheListsReturnsToThePlayer() throws Exception {
        playFirstTwoNewsChannels();
        press(multi, KeyEvent.KEYCODE_ENTER);
        Dialog menu = ShadowDialog.getLatestDialog();
        press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        press(menu, KeyEvent.KEYCODE_ENTER);           // "Add screen": the lists
        assertTrue(multi.channelList.isFocused());
        press(multi, KeyEvent.KEYCODE_BACK);
        assertTrue(multi.secondPlayer2.isFocused());
        assertEquals(View.GONE, multi.categoryChannelLayout.getVisibility());
        assertTrue(menu == ShadowDialog.getLatestDialog() && !menu.isShowing()); // no exit question
    }

    /** News: its first channel in the first slot, then "Add screen" and its second channel in the second slot. */
    void playFirstTwoNewsChannels() throws Exception {
        press(multi, KeyEvent.KEYCODE_ENTER);          // the first category, "News": its channels
        press(multi, KeyEvent.KEYCODE_ENTER);          // the first one plays in the first slot
        waitFor(() -> uri(multi.firstPlayer) != null);
        assertEquals(servers.panelUrl + "/demo/demo123/101", uri(multi.firstPlayer));
        assertEquals(dp(multi, 280), margin(multi.firstPlayerContainer)); // alone, the first slot sits in the middle

        addChannel(KeyEvent.KEYCODE_DPAD_DOWN);        // the second channel plays in the second slot
        waitFor(() -> uri(multi.secondPlayer) != null);
        assertEquals(servers.panelUrl + "/demo/demo123/102", uri(multi.secondPlayer));
        assertEquals(servers.panelUrl + "/demo/demo123/101", uri(multi.firstPlayer));
        assertEquals(dp(multi, 2), margin(multi.firstPlayerContainer)); // side by side now
        assertEquals(dp(multi, 480), margin(multi.secondPlayerContainer));
        assertNull(multi.thirdPlayer);
    }

    /** OK on the focused player, "Add screen" in its menu, then the channel one arrow away in the list, OK. */
    private void addChannel(int arrow) {
        press(multi, KeyEvent.KEYCODE_ENTER);
        Dialog menu = ShadowDialog.getLatestDialog();
        press(menu, KeyEvent.KEYCODE_DPAD_DOWN);       // the highlight comes to its first entry, "Add screen"
        press(menu, KeyEvent.KEYCODE_ENTER);
        assertTrue(multi.channelList.isFocused());     // the lists again, to pick the next channel
        press(multi, arrow);
        press(multi, KeyEvent.KEYCODE_ENTER);
    }

    /** OK on the focused player, "Add screen", LEFT to the categories, the next one, OK, and OK on its first channel. */
    private void addFromNextCategory() {
        press(multi, KeyEvent.KEYCODE_ENTER);
        Dialog menu = ShadowDialog.getLatestDialog();
        press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        press(menu, KeyEvent.KEYCODE_ENTER);
        press(multi, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(multi.categoryList.isFocused());
        press(multi, KeyEvent.KEYCODE_DPAD_DOWN);
        press(multi, KeyEvent.KEYCODE_ENTER);
        press(multi, KeyEvent.KEYCODE_ENTER);
    }

    private static void press(Activity activity, int code) {
        TvBox.press(activity, code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** A key to a shown dialog, as the window gives it; an unhandled arrow moves the focus. */
    private static void press(Dialog dialog, int code) {
        boolean handled = dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        View focused = dialog.getWindow().getDecorView().findFocus();
        if (!handled && code == KeyEvent.KEYCODE_DPAD_DOWN && focused != null && focused.focusSearch(View.FOCUS_DOWN) != null) {
            focused.focusSearch(View.FOCUS_DOWN).requestFocus(View.FOCUS_DOWN);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static int margin(View slot) {
        return ((RelativeLayout.LayoutParams) slot.getLayoutParams()).leftMargin;
    }

    private static int dp(m3u_multiscreen multi, float dp) {
        return (int) (multi.displayMetrics.density * dp);
    }

    private static String uri(app.core.ScreenPlayer player) {
        return player.mediaSource == null ? null : String.valueOf(player.mediaSource.getMediaItem().properties.uri);
    }
}
