package app.core;

import android.view.View;

/**
 * A posted step of a task, chosen by index: 5 shows the series group editor's smart-grouping row
 * again once its list is loaded, 6 loads the movie section's logo into its logo view (hidden when
 * the load fails), and 9 makes the playlist upload screen focusable once it is shown.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object owner;
    public final Object payload;

    public IndexedRunnable(int index, Object owner) {
        this(index, owner, null);
    }

    public IndexedRunnable(int index, Object owner, Object payload) {
        this.index = index;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (index) {
                case 5:
                    ((SeriesGroupingTask) owner).owner.smartGroupingLayout.setVisibility(View.VISIBLE);
                    return;
                case 6: {
                    MovieInfoCallback4 callback = (MovieInfoCallback4) owner;
                    try {
                        ImageLoader.with(callback.section).load(callback.section.logoUrl).into(callback.section.logoView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.section.logoView.setVisibility(View.GONE);
                    }
                    return;
                }
                case 9:
                    if (payload != null) {
                        ((M3uPlaylistUploadFragment) payload).setFocusableAll(true);
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
