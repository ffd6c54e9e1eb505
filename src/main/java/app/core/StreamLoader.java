/*
 * Loader that streams a uri through an extractor, resuming at the position stored in seekState.
 * Each outer pass opens the data source at that position and may wrap it when the parsed headers
 * carry a t value. It then sets up the extractor holder and reads until the extractor returns
 * nonzero or o() cancels. Reading pauses on the shared ih flag p each time the position moves more
 * than owner.x past the last checkpoint, and owner.C is posted so that flag can be set again. The
 * finally block saves where reading stopped and closes the source on every pass.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;

import app.core.Assertions;
import app.core.b21;
import app.core.db2;
import app.core.fv;
import app.core.gb2;
import app.core.ib2;
import app.core.ih;
import app.core.Extractor;
import app.core.ExtractorInput;
import app.core.kv;
import app.core.lc0;
import app.core.o11;
import app.core.o91;
import app.core.ok2;
import app.core.q11;
import app.core.t91;
import app.core.uf0;
import app.core.vu2;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

public final class StreamLoader implements t91 {
    public final b21 extractorHolder;
    public boolean firstRun;
    public final vu2 dataSource;
    public kv dataSpec;
    public final lc0 listener;
    public boolean loading;
    public final ib2 owner;
    public ok2 pendingJob;
    public long resumeOffset;
    public final uf0 seekState;
    public final Uri uri;
    /**
     * Set by o() and checked by both loops in i(); volatile so a write from another thread is seen
     * there.
     */
    public volatile boolean cancelled;
    public final ih lock;

    public StreamLoader(ib2 owner, Uri uri, fv dist, b21 extractorHolder, lc0 listener, ih lock) {
        this.owner = owner;
        this.uri = uri;
        this.dataSource = new vu2(dist);
        this.extractorHolder = extractorHolder;
        this.listener = listener;
        this.lock = lock;
        this.seekState = new uf0();
        this.firstRun = true;
        o91.a.getAndIncrement();
        // Initial spec from position 0. i() replaces it on every pass with one built from
        // seekState.
        this.dataSpec = buildDataSpec(0L);
    }

    public final kv buildDataSpec(long position) {
        Collections.emptyMap();
        String str = this.owner.w;
        Map map = ib2.a0;
        Uri uri = this.uri;
        Assertions.checkNotNull(uri, "The uri must be set.");
        // Each spec reads the uri from the given position with length -1, passing the owner's w
        // string and the shared ib2.a0 map; the remaining arguments are fixed.
        return new kv(uri, 0L, 1, null, map, position, -1L, str, 6, null);
    }

    @Override
    public final void i() throws IOException {
        int i = 0;
        while (i == 0 && !this.cancelled) {
            try {
                long position = this.seekState.a;
                this.dataSpec = buildDataSpec(position);
                long open = this.dataSource.e(this.dataSpec);
                // open is the length reported by the source, or -1 if unknown. When known, it
                // becomes the absolute end offset: start 1000 with length 5000 gives 6000. The
                // owner is then notified through a posted db2.
                if (open != -1) {
                    open += position;
                    this.owner.D.post(new db2(this.owner, 2));
                }
                this.owner.F = q11.d(this.dataSource.l());
                q11 headers = this.owner.F;
                fv reader = this.dataSource;
                // When headers were parsed with t not -1, reads go through an o11 wrapper built
                // from t and this loader. An extra output keyed by gb2(0, true) is created on the
                // owner and handed ib2.b0.
                if (headers != null && headers.t != -1) {
                    reader = new o11(this.dataSource, headers.t, this);
                    ib2 player = this.owner;
                    gb2 key = new gb2(0, true);
                    ok2 output = player.w(key);
                    this.pendingJob = output;
                    output.b(ib2.b0);
                }
                this.extractorHolder.z(reader, this.uri, this.dataSource.l(), position, open, this.listener);
                // The MP3 extractor's seeking is disabled only when headers were parsed.
                if (this.owner.F != null && (this.extractorHolder.p instanceof Mp3Extractor)) {
                    ((Mp3Extractor) this.extractorHolder.p).disableSeeking = true;
                }
                // The extractor is seeked to position and resumeOffset only on the first pass;
                // later passes skip this call.
                if (this.firstRun) {
                    b21 holder = this.extractorHolder;
                    ((Extractor) holder.p).seek(position, this.resumeOffset);
                    this.firstRun = false;
                }
                // Input position at which loading last paused to ask the owner to continue
                long checkpoint = position;
                while (i == 0 && !this.cancelled) {
                    try {
                        ih manifestCallback = this.lock;
                        synchronized (manifestCallback) {
                            // The loop blocks while p is false, so whoever sets p must notify on
                            // this same lock object. An interrupt here becomes an
                            // InterruptedIOException.
                            while (!manifestCallback.p) {
                                manifestCallback.wait();
                            }
                        }
                        b21 holder = this.extractorHolder;
                        uf0 playbackInfoUpdateListener = this.seekState;
                        Extractor extractor = (Extractor) holder.p;
                        ExtractorInput input = (ExtractorInput) holder.q;
                        i = extractor.e(input, playbackInfoUpdateListener);
                        position = this.extractorHolder.v();
                        // Once the position passes owner.x beyond the checkpoint, p is cleared and
                        // owner.C posted, so the next iteration waits. With x 1000 and checkpoint
                        // 0, reaching 1500 pauses and moves the checkpoint to 1500.
                        if (position > this.owner.x + checkpoint) {
                            checkpoint = position;
                            ih manifestCallback2 = this.lock;
                            synchronized (manifestCallback2) {
                                manifestCallback2.p = false;
                            }
                            this.owner.D.post(this.owner.C);
                        }
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
            } finally {
                // On result 1, seekState is left as it is and i resets to 0, so the outer loop
                // reopens at seekState.a. On any other exit, exceptions included, the extractor's
                // position (unless -1) is saved for the next attempt.
                if (i != 1) {
                    if (this.extractorHolder.v() != -1) {
                        this.seekState.a = this.extractorHolder.v();
                    }
                } else {
                    i = 0;
                }
                Assertions.closeQuietly(this.dataSource);
            }
        }
    }

    @Override
    public final void o() {
        // Only sets the flag; the loops in i() stop at their next check of it.
        this.cancelled = true;
    }
}
