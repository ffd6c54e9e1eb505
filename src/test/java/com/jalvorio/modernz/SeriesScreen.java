package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import app.core.ServerDatabase2;
import stubs.server.Servers;

/** The user's way to the Series screen with the stand-in panel stored, and the keys and texts the series tests use. */
final class SeriesScreen {

    private SeriesScreen() {
    }

    /** From home (panel stored as Settings stores it), BACK RIGHT RIGHT ENTER opens Series; returns the screen once its rows are in. */
    static ModernSeriesM3uSection open(Servers servers) throws Exception {
        TvBox.turnOn();
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication()).updateServer(1, servers.panelUrl, "Demo", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 20; i++) idle(); // the login
        for (int code : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) key(home, code);
        Intent started = shadowOf(home).getNextStartedActivity();
        ModernSeriesM3uSection section = Robolectric.buildActivity(ModernSeriesM3uSection.class, started).setup().get();
        for (int i = 0; i < 40 && !texts(section.getWindow().getDecorView(), new ArrayList<>()).contains("Animation"); i++) idle();
        return section;
    }

    /** DOWN into the first row ("All": Harbour, Robots), then RIGHT and LEFT along it until the named series is the selected one. */
    static void focusSeries(ModernSeriesM3uSection section, String name) throws Exception {
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            if (!name.equals(section.titleText.getText().toString())) key(section, code);
        }
        assertEquals(name, section.titleText.getText().toString());
    }

    /** Stand-in Harbour, its Episodes, from the seasons to the episodes, and OK on the first: "Arrival" (45 minutes). */
    static void playArrival(ModernSeriesM3uSection section) throws Exception {
        focusSeries(section, "Stand-in Harbour");
        for (int code : new int[] {KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) key(section, code);
    }

    static ArrayList<String> texts(View view, ArrayList<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Until the chosen episode's stream has answered and plays. */
    static void untilPlaying(ModernSeriesM3uSection section) throws InterruptedException {
        for (int i = 0; i < 20 && (section.mediaPlayer == null || !section.mediaPlayer.isPlaying()); i++) idle();
    }

    static void key(Activity activity, int code) throws InterruptedException {
        TvBox.press(activity, code);
        for (int i = 0; i < 4; i++) idle();
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(100);
    }
}
