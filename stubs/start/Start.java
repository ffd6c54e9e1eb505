// The start (a stand-in for the device): starts the stand-in servers (stubs/server), then runs a
// screen of the app (HomeActivity unless the property "screen" names another) under Robolectric
// from the manifest, presses the keys and
// types the text given in the property "keys", prints what the screen shows (visible texts,
// the focused view marked with *, and each message (toast) after the key that brought it) and writes a PNG of the screen (property "png").
// The device is a TV box (qualifiers w960dp-h540dp-land-television-xhdpi: a TV's screen) unless the property "qualifiers"
// names another, e.g. port-mdpi for a phone. A key that starts another screen moves the start to it.
// The device's document picker answers with the playlist file stubs/data/stand-in.m3u.
// keys: space-separated D-pad names (UP DOWN LEFT RIGHT CENTER ENTER BACK MENU), HOLD (OK held), digits, or text:abc.

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

public class Start {

    public static void main(String[] args) throws Exception {
        stubs.server.Servers servers = stubs.server.Servers.start();
        System.out.println("servers: panel " + servers.panelUrl + ", portal " + servers.portalUrl);
        Result result = JUnitCore.runClasses(Device.class);
        servers.stop();
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF) // the JDK's TLS: Robolectric's Conscrypt clashes with the Conscrypt stand-in
    @org.robolectric.annotation.Config(shadows = stubs.device.WebEngine.class) // the WebView's browser engine (a portal's page)
    public static class Device {
        @Test
        @SuppressWarnings("unchecked")
        public void run() throws Exception {
            String screen = System.getProperty("screen", "com.jalvorio.modernz.HomeActivity");
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w960dp-h540dp-land-television-xhdpi"));
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV box: D-pad, no touch
            if (System.getProperty("qualifiers", "television").contains("television")) // the box reports television mode as a real one does
                Shadows.shadowOf((android.app.UiModeManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.UI_MODE_SERVICE))
                        .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(screen)).setup().get();
            idle();
            java.util.ArrayDeque<Object[]> callers = new java.util.ArrayDeque<>(); // the screens below, each with the intent that started the next one and its request code
            int toasts = 0; // the messages (toasts) shown so far: each new one is printed after its key
            for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
                if (key.isEmpty()) continue;
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // a shown dialog takes the keys
                boolean toDialog = dialog != null && dialog.isShowing() && dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() == activity : dialog != null && dialog.isShowing();
                android.view.Window.Callback target = toDialog ? dialog : activity;
                android.view.Window window = toDialog ? dialog.getWindow() : activity.getWindow();
                if (key.startsWith("text:")) {
                    View focused = window.getCurrentFocus();
                    if (focused instanceof EditText) ((EditText) focused).append(key.substring(5));
                } else if (key.equals("HOLD")) { // OK held down for a second: a long press
                    target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
                    target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                } else {
                    int code = KeyEvent.keyCodeFromString(key.matches("\\d") ? "KEYCODE_" + key : "KEYCODE_DPAD_" + key);
                    if (code == KeyEvent.KEYCODE_UNKNOWN) code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
                    boolean handled = target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                            : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
                    if (!handled && direction != 0) { // what the window's root does with an arrow that no view takes
                        View focused = window.getDecorView().findFocus();
                        View next = focused == null ? null : focused.focusSearch(direction);
                        if (focused == null) window.getDecorView().requestFocus(direction);
                        else if (next != null) next.requestFocus(direction);
                    }
                }
                idle();
                if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
                    toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
                    System.out.println("toast after " + key + ": " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                }
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult = Shadows.shadowOf(activity).peekNextStartedActivityForResult();
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next != null && Intent.ACTION_GET_CONTENT.equals(next.getAction())) // the device's document picker: the user picks the playlist kept on the box
                    Shadows.shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new java.io.File("stubs/data/stand-in.m3u").getAbsoluteFile())));
                if (next != null && next.getComponent() != null) {
                    callers.push(new Object[] {activity, next, forResult == null ? -1 : forResult.requestCode});
                    activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                    idle();
                } else if (activity.isFinishing() && !callers.isEmpty()) { // a finished screen hands its result back to the one that started it
                    Object[] caller = callers.pop();
                    Activity done = activity;
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(done); // as on a device, the finished screen is paused and destroyed
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(done);
                    activity = (Activity) caller[0];
                    if ((int) caller[2] >= 0) Shadows.shadowOf(activity).receiveResult((Intent) caller[1], Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
                    idle();
                }
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.getClass().getName());
            print(root, "");
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                print(dialog.getWindow().getDecorView(), "");
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        /** The time a user takes between two keys: 2 s pass on the device's clock and for the network threads. */
        private static void idle() {
            for (int i = 0; i < 20; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) return;
            String mark = view.isFocused() ? "* " : "  ";
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(mark + indent + ((TextView) view).getText());
            } else if (view.isFocused()) {
                System.out.println(mark + indent + "[" + view.getClass().getSimpleName()
                        + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "") + "]");
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
