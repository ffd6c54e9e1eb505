// Stand-in for androidx.activity's ComponentActivity: an Activity whose back press goes through its
// OnBackPressedDispatcher; K(activity) (an R8 name: the real class calls super.onBackPressed() from
// the dispatcher's fallback, with no name of its own) is that fallback, the platform's own back
// handling.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(() -> K(this));

    public static void K(ComponentActivity activity) {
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
