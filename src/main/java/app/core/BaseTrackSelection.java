/*
 * Base for a selection of one or more tracks from a single TrackGroup, holding the chosen formats
 * sorted in d, one int per sorted format in c from trackGroup.a, and a per-track exclusion
 * deadline in e. The constructor sorts d before deriving c, so d[k] and c[k] always describe the
 * same track, and k is the selection index that j, k, m, n and i take. i excludes a track for a
 * time span unless that would leave no other track usable, and n tests a deadline against a given
 * time. Equality and the cached hash depend only on the group's identity and c.
 */
package app.core;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements ExoTrackSelection {
    public final TrackGroup group;
    public final int length;
    public final int[] c;
    public final Format2[] d;
    /**
     * Per-track deadline in SystemClock.elapsedRealtime milliseconds. A track is excluded while
     * its entry is greater than the time passed to n, and every entry starts at 0.
     */
    public final long[] e;
    /**
     * Cached hashCode, where 0 means not yet computed; a hash that really is 0 is therefore
     * recomputed on each call.
     */
    public int f;

    public BaseTrackSelection(TrackGroup trackGroup, int[] indices) {
        // At least one track index is required; an empty array is rejected here.
        Assertions.checkArgument(indices.length > 0);
        // getClass() is called only so that a null group throws NullPointerException before
        // anything is stored.
        trackGroup.getClass();
        this.group = trackGroup;
        int length = indices.length;
        this.length = length;
        this.d = new Format2[length];
        for (int i = 0; i < indices.length; i++) {
            this.d[i] = trackGroup.r[indices[i]];
        }
        // Sorting happens before c is filled, so c follows the sorted format order, not the order
        // of indices.
        Arrays.sort(this.d, new MenuItemComparator(9));
        this.c = new int[this.length];
        int i2 = 0;
        while (true) {
            int i3 = this.length;
            if (i2 < i3) {
                this.c[i2] = trackGroup.a(this.d[i2]);
                i2++;
            } else {
                this.e = new long[i3];
                return;
            }
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void d(float f) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection other = (BaseTrackSelection) obj;
        // Groups are compared by identity, matching the identityHashCode used in hashCode, while c
        // is compared element by element.
        if (this.group != other.group || !Arrays.equals(this.c, other.c)) {
            return false;
        }
        return true;
    }

    @Override
    public int g(long j, List list) {
        return list.size();
    }

    @Override
    public void h() {
    }

    @Override
    public final int hashCode() {
        if (this.f == 0) {
            this.f = Arrays.hashCode(this.c) + (System.identityHashCode(this.group) * 31);
        }
        return this.f;
    }

    /**
     * Excludes track i until now plus j ms and returns true. If no other track is currently
     * usable, nothing changes and it returns false. If track i is already excluded, the scan is
     * skipped and its deadline can only be extended.
     */
    public final boolean i(int i, long j) {
        boolean z;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean isExcluded = n(i, elapsedRealtime);
        int i2 = 0;
        while (true) {
            int i3 = this.length;
            // The loop stops as soon as it finds a track other than i that is not excluded;
            // despite its name, isExcluded then means such a track exists. Example: three tracks,
            // none excluded, i = 1: index 0 qualifies, so track 1 gets excluded. With a single
            // track, only index i is checked, the flag stays false and the call returns false.
            if (i2 >= i3 || isExcluded) {
                break;
            }
            if (i2 == i || n(i2, elapsedRealtime)) {
                z = false;
            } else {
                z = true;
            }
            isExcluded = z;
            i2++;
        }
        boolean z2 = false;
        if (!isExcluded) {
            return false;
        }
        long[] times = this.e;
        long j2 = times[i];
        int i4 = Util.a;
        // Overflow check: the sign bit of (j ^ j3) & (elapsedRealtime ^ j3) is set only when both
        // operands share a sign that the sum lost, as with j = Long.MAX_VALUE and a positive
        // elapsedRealtime.
        long j3 = elapsedRealtime + j;
        // saturate at Long.MAX_VALUE when the addition overflows
        if (((j ^ j3) & (elapsedRealtime ^ j3)) >= 0) {
            z2 = true;
        }
        if (!z2) {
            j3 = Long.MAX_VALUE;
        }
        // max keeps an existing later deadline rather than shortening it.
        times[i] = Math.max(j2, j3);
        return true;
    }

    public final Format2 j(int i) {
        return this.d[i];
    }

    public final int k(int i) {
        return this.c[i];
    }

    public final int l(int i) {
        // Returns the selection index whose c entry equals i, or -1 if there is none.
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.c[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    public final int m(Format2 format) {
        for (int i = 0; i < this.length; i++) {
            // Matches by reference, not equals, so only the exact instances held in d are found.
            if (this.d[i] == format) {
                return i;
            }
        }
        return -1;
    }

    public final boolean n(int i, long j) {
        return this.e[i] > j;
    }

    public final int o() {
        return this.c.length;
    }
}
