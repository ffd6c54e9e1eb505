/*
 * Runnable that acts on a MainFragment's host activity, cast to ModernMoviesSection. Mode 0 does
 * nothing, mode 1 refreshes the section with true, and any other mode hides its loading view.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;

public final class SectionUpdateTask2 implements Runnable {
    public final int mode;
    public final MainFragment target;

    public SectionUpdateTask2(MainFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int n = this.mode;
        BaseFragment fragment = this.target;

        if(n == 0) {
            // mode 0 has nothing to do
        }
        else if(n == 1) {
            // A host that is not a ModernMoviesSection fails the cast with ClassCastException.
            // That exception, like any failure inside refreshSection, is printed rather than
            // propagated.
            try {
                if ((ModernMoviesSection) fragment.getHostActivity() != null) {
                    ((ModernMoviesSection) fragment.getHostActivity()).refreshSection(true);
                }
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        else {
            try {
                if ((ModernMoviesSection) fragment.getHostActivity() != null) {
                    ModernMoviesSection section = (ModernMoviesSection) fragment.getHostActivity();
                    // The inner catch covers a null loadingView or a failing visibility change, so
                    // the outer one is left with failures of the lookup and the cast.
                    try {
                        section.loadingView.setVisibility(View.GONE);
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }
}
