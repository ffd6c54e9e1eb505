/*
 * Routes layout, load-event and UI callbacks to one target object, with the integer kind choosing
 * which branch each method takes and how target is cast. Kinds 0 and 1 drive a DASH manifest flow.
 * A kind-0 adapter accepts or rejects each loaded manifest and updates the dispatcher's manifest,
 * URI and period offset. On the first dynamic manifest it resolves the server clock offset,
 * sometimes by starting a second load whose callbacks reach a kind-1 adapter. Kinds 2 and up
 * report a shared server clock offset through a ClockHolder target, and the layout methods measure
 * child edges plus margins on the horizontal axis for kind 0 and the vertical axis otherwise.
 */
package app.core;

import android.net.Uri;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ConcurrentModificationException;

public final class DashSourceAdapter implements LoadEventListener, Callback7, HelperHost {
    /**
     * Picks the branch in each switching method. It is public and not final, so changing it
     * redirects later calls to other casts of target.
     */
    public int kind;
    /**
     * Cast on each use to the type the current method and kind expect: ItemLayoutManager,
     * EventDispatcher, BaseFragment, RequestConfig, PlayerHolder or ClockHolder. An object of the
     * wrong type fails with ClassCastException.
     */
    public final Object target;

    public DashSourceAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 measures along the horizontal axis, any other kind along the vertical one.
    public int getRightWithMargin(View child) {
        // Example: a decorated right edge of 300 with a rightMargin of 16 gives 316. Other kinds
        // add bottomMargin to the bottom edge in the same way.
        switch (this.kind) {
            case 0:
                ChannelLayoutParams lp = (ChannelLayoutParams) child.getLayoutParams();
                return ((ItemLayoutManager) target).getDecoratedRight(child) + lp.rightMargin;
            default:
                ChannelLayoutParams lp2 = (ChannelLayoutParams) child.getLayoutParams();
                return ((ItemLayoutManager) target).getDecoratedBottom(child) + lp2.bottomMargin;
        }
    }

    @Override
    public void onLoadCanceled(Closeable2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        // Canceled loads of kinds 0 and 1 are reported to the dispatcher as progress with the same
        // timings. The released flag is ignored, and other kinds do nothing.
        switch (this.kind) {
            case 0:
                forwardLoadProgress((ManifestLoadable) loadable, elapsedRealtimeMs, loadDurationMs);
                return;
            case 1:
                forwardLoadProgress((ManifestLoadable) loadable, elapsedRealtimeMs, loadDurationMs);
                return;
            default:
                return;
        }
    }

    public int getLeftWithMargin(View child) {
        // Mirror of getRightWithMargin that subtracts the leading margin: a decorated left of 40
        // with a leftMargin of 8 gives 32. Non-zero kinds use the top edge and topMargin.
        switch (this.kind) {
            case 0:
                ChannelLayoutParams lp = (ChannelLayoutParams) child.getLayoutParams();
                return ((ItemLayoutManager) target).getDecoratedLeft(child) - lp.leftMargin;
            default:
                ChannelLayoutParams lp2 = (ChannelLayoutParams) child.getLayoutParams();
                return ((ItemLayoutManager) target).getDecoratedTop(child) - lp2.topMargin;
        }
    }

    public int getRemainingSpace() {
        // Gives the content end along the axis as total size less the trailing padding. For kind
        // 0, a totalWidth of 1080 with right padding 24 leaves 1056.
        switch (this.kind) {
            case 0: {
                ItemLayoutManager layoutManager = (ItemLayoutManager) target;
                return layoutManager.totalWidth - layoutManager.getRightPadding();
            }
            default: {
                ItemLayoutManager layoutManager = (ItemLayoutManager) target;
                return layoutManager.totalHeight - layoutManager.getBottomPadding();
            }
        }
    }

    /**
     * Does not switch on kind, so target must be a PlayerHolder whatever the kind.
     */
    public void refresh() {
        ((PlayerHolder) target).controller.refresh();
    }

    @Override
    public void onAction() {
        // Kind 1 tears down a fragment's animation state. Every other kind releases a
        // RequestConfig target.
        switch (this.kind) {
            case 1:
                BaseFragment baseFragment = (BaseFragment) target;
                if ((baseFragment.viewRef == null ? null : baseFragment.viewRef.animator) != null) {
                    // The view is captured before the holder's animator field is set to null, and
                    // its animation is then cleared.
                    View view = baseFragment.viewRef == null ? null : baseFragment.viewRef.animator;
                    baseFragment.getAnimationHolder().animator = null;
                    view.clearAnimation();
                }
                // The transition is cleared even when there was no animator view.
                baseFragment.getAnimationHolder().transition = null;
                return;
            default:
                ((RequestConfig) target).release();
                return;
        }
    }

    public void forwardLoadProgress(ManifestLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // Both branches make the same call, passing the loadable and both timings unchanged.
        switch (this.kind) {
            case 0:
                ((EventDispatcher) target).onLoadProgress(loadable, elapsedRealtimeMs, loadDurationMs);
                return;
            default:
                ((EventDispatcher) target).onLoadProgress(loadable, elapsedRealtimeMs, loadDurationMs);
                return;
        }
    }

    // Kind 0 handles manifest loads, the other kind handles the loaded UTC timing value.
    public void onManifestLoaded(ManifestLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        switch (this.kind) {
            case 0:
                EventDispatcher eventDispatcher = (EventDispatcher) target;
                // getClass() works only as a null check: a null target throws NullPointerException
                // here, before any state changes.
                eventDispatcher.getClass();
                Object info = IdGenerator.NONE;
                long startTimeMs = loadable.startMs;
                Uri uri = loadable.location.uri;
                IdGenerator idGenerator = new IdGenerator();
                eventDispatcher.retryPolicy.getClass();
                // Completion is reported to listeners before the manifest is checked, so even a
                // manifest rejected below counts as a completed load.
                eventDispatcher.eventDispatcher.onLoadCompleted(idGenerator, loadable.dataType);
                Manifest newManifest = (Manifest) loadable.result;
                // oldPeriodCount is 0 on the first load, and that later selects the
                // clock-resolution path.
                int oldPeriodCount = eventDispatcher.manifest == null ? 0 : eventDispatcher.manifest.getPeriodCount();
                long newFirstPeriodStartMs = newManifest.getPeriod(0).startMs;
                int periodIndex = 0;
                // Counts the leading old periods that start before the new manifest's first
                // period. Old starts 0, 10000 and 20000 with a new first start of 10000 give
                // periodIndex 1.
                while (periodIndex < oldPeriodCount && eventDispatcher.manifest.getPeriod(periodIndex).startMs < newFirstPeriodStartMs) {
                    periodIndex++;
                }
                if (newManifest.dynamic) {
                    boolean isManifestStale = false;
                    // The manifest is out of sync when more old periods remain than the new
                    // manifest holds. Example: 3 old periods with periodIndex 1 leave 2, which is
                    // more than a new count of 1.
                    if (oldPeriodCount - periodIndex > newManifest.getPeriodCount()) {
                        AppLog.logWarn("DashMediaSource", "Loaded out of sync manifest");
                        isManifestStale = true;
                    } else if (eventDispatcher.lastPublishTimeMs != -9223372036854775807L && newManifest.minUpdatePeriod * 1000L <= eventDispatcher.lastPublishTimeMs) {
                        AppLog.logWarn("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.minUpdatePeriod + ", " + eventDispatcher.lastPublishTimeMs);
                        isManifestStale = true;
                    }
                    if (isManifestStale) {
                        int manifestRetryCount = eventDispatcher.manifestRetryCount;
                        // The counter is incremented before the limit check, so the comparison
                        // uses the value from before the increment.
                        eventDispatcher.manifestRetryCount = manifestRetryCount + 1;
                        if (manifestRetryCount < eventDispatcher.retryPolicy.getMinimumLoadableRetryCount(loadable.dataType)) {
                            // The delay grows by 1000 ms for each earlier stale load and is capped
                            // at 5000. The first stale load retries at once, the second after 1000
                            // ms, and the sixth and later after 5000 ms.
                            long retryDelayMillis = (long) Math.min((eventDispatcher.manifestRetryCount - 1) * 1000, 5000);
                            eventDispatcher.handler.postDelayed(eventDispatcher.refreshRunnable, retryDelayMillis);
                            return;
                        }
                        // Past the retry limit, the new manifest is discarded and a fatal error is
                        // stored. This path does not call finishLoading.
                        eventDispatcher.fatalError = new TrackBindException();
                        return;
                    }
                    // An accepted dynamic manifest resets the stale counter, so later retries
                    // start again with no delay.
                    eventDispatcher.manifestRetryCount = 0;
                }
                eventDispatcher.manifest = newManifest;
                // Because of &=, isLive stays false once any accepted manifest is not dynamic.
                eventDispatcher.isLive &= eventDispatcher.manifest.dynamic;
                // Stores elapsedRealtimeMs minus the load duration: 50000 and 1200 give 48800.
                eventDispatcher.loadDurationMs = elapsedRealtimeMs - loadDurationMs;
                eventDispatcher.loadFinishedMs = elapsedRealtimeMs;
                synchronized (eventDispatcher.lock) {
                    // Reference comparison under the lock: the URI is replaced only if manifestUri
                    // still holds the object this load used. The manifest's own location is
                    // preferred, with the loaded URI as the fallback.
                    if (loadable.dataSpec.uri == eventDispatcher.manifestUri) {
                        Uri newLocation = eventDispatcher.manifest.location;
                        if (newLocation == null) {
                            newLocation = loadable.location.uri;
                        }
                        eventDispatcher.manifestUri = newLocation;
                    }
                }
                // Only the first manifest resolves the clock. Later loads instead add the number
                // of dropped leading periods to periodOffset.
                if (oldPeriodCount == 0) {
                    if (eventDispatcher.manifest.dynamic) {
                        UtcTiming utcTiming = eventDispatcher.manifest.utcTiming;
                        if (utcTiming != null) {
                            String schemeIdUri = (String) utcTiming.schemeIdUri;
                            // Direct schemes carry the time inline, so the offset is the parsed
                            // date minus loadFinishedMs. A parse failure is logged, and loading
                            // still finishes.
                            if (Util.matchesScheme(schemeIdUri, "urn:mpeg:dash:utc:direct:2014") || Util.matchesScheme(schemeIdUri, "urn:mpeg:dash:utc:direct:2012")) {
                                try {
                                    eventDispatcher.utcOffsetMs = Util.parseXsDate((String) utcTiming.value) - eventDispatcher.loadFinishedMs;
                                    eventDispatcher.finishLoading(true);
                                    return;
                                } catch (ApiException e) {
                                    AppLog.logErrorThrowable("DashMediaSource", "Failed to resolve time offset.", e);
                                    eventDispatcher.finishLoading(true);
                                    return;
                                }
                            }
                            ResponseParser timingParser;
                            // HTTP schemes need a fetch, so a parser is chosen per scheme family
                            // and the timing value is loaded as a URI below.
                            if (Util.matchesScheme(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2014") || Util.matchesScheme(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2012")) {
                                timingParser = new IsoTimingParser();
                            } else if (Util.matchesScheme(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2014") || Util.matchesScheme(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                                timingParser = new MediaDecoderAdapter((ViewUtils3) null);
                            } else {
                                // Unknown schemes finish loading with utcOffsetMs unchanged. NTP
                                // schemes hand off to resolveUtcTiming.
                                if (!Util.matchesScheme(schemeIdUri, "urn:mpeg:dash:utc:ntp:2014") && !Util.matchesScheme(schemeIdUri, "urn:mpeg:dash:utc:ntp:2012")) {
                                    AppLog.logErrorThrowable("DashMediaSource", "Failed to resolve time offset.", new IOException("Unsupported UTC timing scheme"));
                                    eventDispatcher.finishLoading(true);
                                    return;
                                }
                                eventDispatcher.resolveUtcTiming();
                                return;
                            }
                            // The fetch's callbacks go to a kind-1 adapter, whose onManifestLoaded
                            // default branch sets utcOffsetMs and finishes loading. That is why
                            // this branch returns without finishing.
                            ManifestLoadable utcLoadable = new ManifestLoadable(eventDispatcher.dataSource, Uri.parse((String) utcTiming.value), 5, timingParser);
                            eventDispatcher.loader.startLoading(utcLoadable, new DashSourceAdapter(eventDispatcher, 1), 1);
                            eventDispatcher.eventDispatcher.onLoadStarted(new IdGenerator(utcLoadable.dataSpec), utcLoadable.dataType);
                            return;
                        }
                        // A dynamic first manifest with no UTC timing also falls back to
                        // resolveUtcTiming.
                        eventDispatcher.resolveUtcTiming();
                        return;
                    }
                } else {
                    eventDispatcher.periodOffset += periodIndex;
                }
                // Reached by non-dynamic first manifests and by every later accepted manifest.
                eventDispatcher.finishLoading(true);
                return;
            default:
                EventDispatcher eventDispatcher3 = (EventDispatcher) target;
                eventDispatcher3.getClass();
                Object info2 = IdGenerator.NONE;
                long startTimeMs2 = loadable.startMs;
                Uri uri2 = loadable.location.uri;
                IdGenerator idGenerator2 = new IdGenerator();
                eventDispatcher3.retryPolicy.getClass();
                eventDispatcher3.eventDispatcher.onLoadCompleted(idGenerator2, loadable.dataType);
                // For kind 1, the offset is the fetched time minus the realtime at completion: a
                // result of 900000 at 50000 gives 850000.
                eventDispatcher3.utcOffsetMs = ((Long) loadable.result).longValue() - elapsedRealtimeMs;
                eventDispatcher3.finishLoading(true);
                return;
        }
    }

    public ChunkHeader onLoadError(ManifestLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        switch (this.kind) {
            case 0:
                EventDispatcher eventDispatcher = (EventDispatcher) target;
                eventDispatcher.getClass();
                Object info = IdGenerator.NONE;
                long startTimeMs = loadable.startMs;
                Uri uri = loadable.location.uri;
                IdGenerator idGenerator = new IdGenerator();
                eventDispatcher.retryPolicy.getClass();
                // The sentinel means no retry delay was chosen, which maps to DONT_RETRY_AND_FAIL
                // below.
                long retryDelayMs = -9223372036854775807L;
                // These four error types are never retried.
                if (!(error instanceof ApiException) && !(error instanceof FileNotFoundException) && !(error instanceof ParserException2) && !(error instanceof UnrecognizedException)) {
                    int defaultCode = ServiceException.DEFAULT_CODE;
                    Throwable cause = error;
                    short matchedCode = 0;
                    // Walk the cause chain looking for a service error with code 2008.
                    while (true) {
                        if (cause == null) {
                            break;
                        }
                        // A ServiceException anywhere in the chain with code 2008 also disables
                        // retry.
                        if (!(cause instanceof ServiceException) || ((ServiceException) cause).errorCode != 2008) {
                            cause = cause.getCause();
                        } else {
                            matchedCode = 1;
                            break;
                        }
                    }
                    if (matchedCode == 0) {
                        // The retry delay comes from the attempt count: errorCount 1 gives 0 ms, 3
                        // gives 2000 ms, and 7 or more is capped at 5000 ms.
                        retryDelayMs = (long) Math.min((errorCount - 1) * 1000, 5000);
                    }
                }
                ChunkHeader createRetryAction = retryDelayMs == -9223372036854775807L ? LoadErrorActions.DONT_RETRY_AND_FAIL : LoadErrorActions.createRetryAction(retryDelayMs, false);
                // The flag passed on is true only when the chosen action's id is neither 0 nor 1.
                boolean wasCanceled = !(createRetryAction.id == 0 || createRetryAction.id == 1);
                eventDispatcher.eventDispatcher.onLoadError(idGenerator, loadable.dataType, error, wasCanceled);
                return createRetryAction;
            default:
                EventDispatcher eventDispatcher2 = (EventDispatcher) target;
                eventDispatcher2.getClass();
                Object info2 = IdGenerator.NONE;
                long startTimeMs2 = loadable.startMs;
                Uri uri2 = loadable.location.uri;
                IdGenerator idGenerator2 = new IdGenerator();
                // Failures of kind 1 (the timing fetch) are reported with the flag set and logged,
                // then loading finishes with utcOffsetMs unchanged.
                eventDispatcher2.eventDispatcher.onLoadError(idGenerator2, loadable.dataType, error, true);
                eventDispatcher2.retryPolicy.getClass();
                AppLog.logErrorThrowable("DashMediaSource", "Failed to resolve time offset.", error);
                eventDispatcher2.finishLoading(true);
                return LoadErrorActions.DONT_RETRY_AND_FAIL;
        }
    }

    /**
     * Any kind other than 1 becomes 0, so this constructor only produces manifest or timing-fetch
     * adapters.
     */
    public DashSourceAdapter(EventDispatcher eventDispatcher, int kind) {
        this(kind != 1 ? 0 : 1, (Object) eventDispatcher);
    }

    @Override
    public void onLoadCompleted(Closeable2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // Kinds 0 and 1 share onManifestLoaded, which switches on kind again to choose manifest or
        // timing handling.
        switch (this.kind) {
            case 0:
                onManifestLoaded((ManifestLoadable) loadable, elapsedRealtimeMs, loadDurationMs);
                return;
            case 1:
                onManifestLoaded((ManifestLoadable) loadable, elapsedRealtimeMs, loadDurationMs);
                return;
            default:
                // Other kinds report the shared server clock offset.
                ClockHolder clockHolder = (ClockHolder) target;
                // A null holder makes this callback do nothing.
                if (clockHolder != null) {
                    boolean synced;
                    synchronized (ServerClock.lock) {
                        synced = ServerClock.synced;
                    }
                    if (!synced) {
                        EventDispatcher eventDispatcher = ((SourceHolder) clockHolder).source;
                        // An unsynced clock is logged as an IOException wrapping a
                        // ConcurrentModificationException, then loading finishes with utcOffsetMs
                        // unchanged.
                        ConcurrentModificationException cause = new ConcurrentModificationException();
                        eventDispatcher.getClass();
                        AppLog.logErrorThrowable("DashMediaSource", "Failed to resolve time offset.", new IOException(cause));
                        eventDispatcher.finishLoading(true);
                        return;
                    }
                    EventDispatcher eventDispatcher2 = ((SourceHolder) clockHolder).source;
                    long offset;
                    // The flag is read again in a second lock section. If it turned false in
                    // between, the sentinel is stored instead of ServerClock.offset.
                    synchronized (ServerClock.lock) {
                        offset = ServerClock.synced ? ServerClock.offset : -9223372036854775807L;
                    }
                    eventDispatcher2.utcOffsetMs = offset;
                    eventDispatcher2.finishLoading(true);
                    return;
                }
                return;
        }
    }

    @Override
    public ChunkHeader onLoadError(Closeable2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 delegate to the typed overload, which switches on kind again.
                return onLoadError((ManifestLoadable) loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
            case 1:
                return onLoadError((ManifestLoadable) loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
            default:
                // Clock-holder kinds are never retried. With a non-null holder, the error is
                // logged and loading finishes.
                ClockHolder clockHolder = (ClockHolder) target;
                if (clockHolder != null) {
                    EventDispatcher eventDispatcher = ((SourceHolder) clockHolder).source;
                    eventDispatcher.getClass();
                    AppLog.logErrorThrowable("DashMediaSource", "Failed to resolve time offset.", error);
                    eventDispatcher.finishLoading(true);
                }
                return LoadErrorActions.DONT_RETRY_AND_FAIL;
        }
    }
}
