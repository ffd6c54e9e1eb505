package com.jalvorio.modernz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.test.platform.app.InstrumentationRegistry;

import app.core.ServerDatabase;
import app.core.ServerDatabase2;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Servers;

/** The device of the tests: a TV box (television mode, D-pad, no touch) and its keys as the window gives them. */
final class TvBox {

    private TvBox() {
    }

    static void turnOn() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    /** A key to the activity; an arrow that no view takes moves the focus, as the window does. */
    static void press(Activity activity, int code) {
        press(activity, activity.getWindow(), code);
    }

    /** A key to a window's taker (an activity, or a dialog shown over it), as {@link #press(Activity, int)}. */
    static void press(Window.Callback target, Window window, int code) {
        boolean handled = target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = window.getDecorView().findFocus();
        View next = !handled && direction != 0 && focused != null ? focused.focusSearch(direction) : null;
        if (next != null) {
            next.requestFocus(direction);
        }
    }

    /** Keys one after the other, each followed by 700 ms of the main looper. */
    static void keys(Activity activity, int... codes) {
        for (int code : codes) {
            press(activity, code);
            idle(700);
        }
    }

    /** Runs the main looper for the given time of its clock. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Until done, or about 30 s of real time (room for a loaded machine); the caller asserts after it. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(100);
        }
    }

    /** The panel as Settings → Portals stores an added, active Xtream server (row 1 of its table); home, once signed in to it. */
    static HomeActivity homeSignedIn(Servers servers) throws InterruptedException {
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication())
                .updateServer(1, servers.panelUrl, "Stand-in panel", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        return home;
    }

    /** The Stalker portal (MAC :01) as Settings → Portals → Portal stores it, and the loader address its page hands back (see StalkerPortalTest). */
    static void storeStalkerPortal(Servers servers) {
        String base = servers.portalUrl.substring(0, servers.portalUrl.indexOf("/stalker_portal"));
        ServerDatabase.getInstance(RuntimeEnvironment.getApplication()).updateServer(1, base + "/stalker_portal/c/", "Stand-in portal", "00:1A:79:00:00:01", "", "", 0, 1);
        RuntimeEnvironment.getApplication().getSharedPreferences("Hello_Start", 0).edit()
                .putString("ajax_loader", servers.portalUrl).putString("ajax_client", "stalker_portal").commit();
    }

    /** From home by keys: BACK ends the intro video, RIGHT to the Settings tile, OK; Settings as home starts it, settled. */
    static SettingActivity openSettings(Activity home) {
        keys(home, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        keys(home, KeyEvent.KEYCODE_ENTER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(2000);
        return settings;
    }
}
