// Stand-in for androidx.activity.a (the R8 name of ComponentActivity): an Activity whose back
// press goes through its OnBackPressedDispatcher; K(activity) is the dispatcher's fallback, the
// platform's own back handling.
package androidx.activity;

import android.app.Activity;

public class a extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(() -> K(this));

    public static void K(a activity) {
        activity.platformBack();
    }

    private void platformBack() {
        super.onBackPressed();
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}
