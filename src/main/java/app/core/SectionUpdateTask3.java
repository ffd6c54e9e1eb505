/*
 * Runnable that acts on the fragment's host activity, cast to the movies section type. Kind 0 asks
 * it to refresh its content with true; any other kind hides its diagonal progress view.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

public final class SectionUpdateTask3 implements Runnable {

    public final int kind;
    public final M3uMainFragment holder;

    public SectionUpdateTask3(M3uMainFragment fragment, int i) {
        this.kind = i;
        this.holder = fragment;
    }

    @Override
    public final void run() {
        M3uMainFragment fragment = this.holder;
        switch (kind) {
            case 0:
                try {
                    // A null host does nothing. A host of another type throws ClassCastException
                    // from the cast, which the surrounding catch prints and swallows like any
                    // other exception.
                    if ((ModernMoviesM3uSection) fragment.getHostActivity() != null) {
                        ((ModernMoviesM3uSection) fragment.getHostActivity()).refreshContent(true);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                return;
            default:
                try {
                    if ((ModernMoviesM3uSection) fragment.getHostActivity() != null) {
                        ModernMoviesM3uSection section = (ModernMoviesM3uSection) fragment.getHostActivity();
                        try {
                            section.diagonalProgress.setVisibility(View.GONE);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                } catch (Exception exc2) {
                    exc2.printStackTrace();
                }
                return;
        }
    }
}
