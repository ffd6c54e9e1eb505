package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Collects content to receive before API 31, where there is no platform ContentInfo: the clip,
 * its source, flags, link URI and extras.
 */
public final class LegacyContentBuilder implements MediaCallbacks {
    public final ClipData clip;
    public final int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    public LegacyContentBuilder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    @Override
    public final ContentInfoHolder getAdapter() {
        return new ContentInfoHolder(this);
    }

    @Override
    public final void onSaveState(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public final void onUriSelected(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public final void onPositionChanged(int flags) {
        this.flags = flags;
    }
}
