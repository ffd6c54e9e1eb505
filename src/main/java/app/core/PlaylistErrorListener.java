/*
 * Handles a load failure for a playlist URI on behalf of a PlaylistTracker. It acts only while the
 * tracker has no primary playlist. It counts the entries still excluded now, builds bounds from
 * that count and the entry total, and lets TimeFormatter.select decide. A header with id 2
 * excludes the failing URI's bundle for header.size. onReady unregisters the listener from the
 * tracker.
 */
package app.core;

import android.net.Uri;
import android.os.SystemClock;

import java.util.List;

public final class PlaylistErrorListener implements UriCallback {
    public final PlaylistTracker owner;

    public PlaylistErrorListener(PlaylistTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        this.owner.listeners.remove(this);
    }

    @Override
    public final boolean shouldHandle(Uri uri, CipherState cipherState, boolean flag) {
        PlaylistTracker tracker = this.owner;
        if (tracker.primaryPlaylist == null) {
            long now = SystemClock.elapsedRealtime();
            BaseConfig config = tracker.config;
            int version = Util.VERSION;
            List entries = config.entries;
            int index = 0;

            // count the entries that are still excluded at this moment
            int excludedCount = 0;
            int nextCount;
            // Entries with no bundle, or whose excludeUntilMs has already passed, are not counted.
            // Example: with 4 entries and one excluded into the future, excludedCount is 1 and the
            // bounds become (1, 0, 4, 1).
            for(; index < entries.size(); excludedCount = nextCount) {
                PlaylistBundle bundle = (PlaylistBundle)tracker.bundles.get(((ConfigEntry)entries.get(index)).uri);
                nextCount = excludedCount;
                if (bundle != null) {
                    nextCount = excludedCount;
                    if (now < bundle.excludeUntilMs) {
                        nextCount = excludedCount + 1;
                    }
                }

                ++index;
            }

            ViewBounds bounds = new ViewBounds(1, 0, this.owner.config.entries.size(), excludedCount);
            // getClass() fails fast with NullPointerException if the tracker has no error policy.
            this.owner.errorPolicy.getClass();
            ChunkHeader header = TimeFormatter.select(bounds, cipherState);
            // Any other decision, or a URI with no bundle, leaves every bundle unchanged.
            if (header != null && header.id == 2) {
                PlaylistBundle target = (PlaylistBundle)this.owner.bundles.get(uri);
                if (target != null) {
                    PlaylistBundle.exclude(target, header.size);
                    return false;
                }
            }
        }

        // The result is false on every path, including after an exclusion.
        return false;
    }
}
