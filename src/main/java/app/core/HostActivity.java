package app.core;

import android.app.Activity;

/**
 * Base of the screens that host fragments (HomeActivity through LeanbackActivity, the settings
 * and section screens): keeps the screen's fragment manager and lets the shown fragments follow
 * the screen's resume, pause and destroy. Back first pops the fragment back stack.
 */
public class HostActivity extends Activity {

    private FragmentManagerImpl fragments;
    /** The fragment that last started an activity for a result; the result goes back to it. */
    BaseFragment resultFragment;

    public FragmentManagerImpl getSupportFragmentManager() {
        if (this.fragments == null) {
            this.fragments = new FragmentManagerImpl(this);
        }
        return this.fragments;
    }

    public final FragmentManagerImpl fragmentStack() {
        return getSupportFragmentManager();
    }

    public final FragmentManagerImpl getFragmentStack() {
        return getSupportFragmentManager();
    }

    public final FragmentManagerImpl fragmentManager() {
        return getSupportFragmentManager();
    }

    public final FragmentManagerImpl getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment fragment = resultFragment;
        resultFragment = null;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().dispatchResume();
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        FragmentManagerImpl manager = getSupportFragmentManager();
        if (!manager.backStackEntries.isEmpty()) {
            manager.popBackStack(-1, 0);
            return;
        }
        super.onBackPressed();
    }
}
