/*
 * Value object for a media session's DRM-related settings, compared field by field. equals and
 * hashCode use the same eight fields, and keySet is compared and hashed by content through Arrays,
 * not by reference.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;
import java.util.UUID;

public final class MediaSessionState {

    public UUID uuid;
    public Uri cached;
    public DrmInfo offline;
    public boolean secure;
    public boolean data;
    public boolean drmInfo;
    public ImmutableCopy uri;
    public byte[] keySet;

    public MediaSessionState(SessionSpec spec) {
        AppUtils.check(true);
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaSessionState)) {
            return false;
        } else {
            MediaSessionState that = (MediaSessionState) other;
            // uuid and uri are dereferenced directly, so both must be set before comparing; cached
            // and offline go through EqualityUtils instead.
            return uuid.equals(that.uuid)
                    && EqualityUtils.areEqual(cached, that.cached)
                    && EqualityUtils.areEqual(offline, that.offline)
                    && secure == that.secure
                    && data == that.data
                    && drmInfo == that.drmInfo
                    && uri.equals(that.uri)
                    && Arrays.equals(keySet, that.keySet);
        }
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 folding; uuid, offline and uri must be non-null here, while a
        // null cached contributes 0.
        int result = uuid.hashCode();
        result = 31 * result + (cached != null ? cached.hashCode() : 0);
        result = 31 * result + offline.hashCode();
        result = 31 * result + (secure ? 1 : 0);
        result = 31 * result + (drmInfo ? 1 : 0);
        result = 31 * result + (data ? 1 : 0);
        result = 31 * result + uri.hashCode();
        result = 31 * result + Arrays.hashCode(keySet);
        return result;
    }
}
