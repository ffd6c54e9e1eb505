/*
 * Media source with one period for a single URI taken from the media item. prepareSourceInternal
 * stores the transfer listener, prepares the policy object on the calling thread's looper and
 * publishes a first timeline. createPeriod builds a PlaybackController2 that reads through a fresh
 * DataReader, and releasePeriod tears it down. onSourceInfoUpdate stores duration, seekability and
 * live state. It republishes the timeline when a value changed or while the first placeholder is
 * in use.
 */
package app.core;

import android.net.Uri;
import android.os.Looper;

public final class RemoteMediaSource extends MediaSourceBase {

	  public final MediaItemBuilder2 media;
	  public final ItemProvider dataSourceFactory;
	  public final MediaSourceFactory loadErrorPolicy;
	  public final ClickDispatcher drmSessionManager;

	  public final TimeFormatter timeline;
	  public final MediaItemSource mediaItem;
	  public final int continueLoadingCheckIntervalBytes;

	  public TransferListener transferListener;
	  public boolean useTimelineOnly;
	  public long timeUs;
	  public boolean hasInitialPosition;
	  public boolean hasPendingReset;

	  /**
	   * @param options
	   * @param dataSourceFactory
	   * @param drmSessionManager
	   * @param loadErrorPolicy
	   * @param timeline
	   * @param continueLoadingCheckIntervalBytes
	   */
	  public RemoteMediaSource(
	      MediaItemBuilder2 options,
	      ItemProvider dataSourceFactory,
	      ClickDispatcher drmSessionManager,
	      MediaSourceFactory loadErrorPolicy,
	      TimeFormatter timeline,
	      int continueLoadingCheckIntervalBytes) {
	    MediaItemSource source = options.source;
	    // getClass() acts as a null check, so a media item without a source fails here with
	    // NullPointerException.
	    source.getClass();
	    this.mediaItem  = source;
	     this.media =options;
	    this.dataSourceFactory = dataSourceFactory;
	    this.drmSessionManager = drmSessionManager;
	    this.loadErrorPolicy = loadErrorPolicy;
	    this.timeline = timeline;
	    this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
	    // Starts as a placeholder: the first timeline is wrapped in TimelineWrapper, and timeUs is
	    // Long.MIN_VALUE + 1, the value onSourceInfoUpdate treats as no new duration.
	    this.useTimelineOnly = true;
	    this.timeUs = -9223372036854775807L;
	  }

	  @Override
	  public MediaItemBuilder2 getMediaItem() {
	    return media;
	  }

	  @Override
	  public void maybeThrowSourceInfoRefreshError() {
	    //noop
	  }

	  @Override
	  public PlaybackPeriod createPeriod(ValueHolder id, BufferAllocator allocator, long startPositionUs) {
		   // Each period gets its own DataReader from the provider, with the stored transfer
		   // listener attached when one has been set.
		   final DataReader dataSource = dataSourceFactory.provide();

		   final TransferListener transferListener = this.transferListener;
		    if (transferListener != null) {
		      dataSource.addTransferListener(transferListener);
		    }
			   final Object data = PlaybackController2.SHARED_STATE;
		    Uri uri = mediaItem.uri;
		    // Fails if playerId is still null.
		    Assertions.checkStateNotNull(playerId);
			   
			   
			  
			    // The BitDecoder is built from drmSessionManager's target cast to ParserFactory;
			    // the period also gets an event dispatcher for id and the media item's custom
			    // cache key.
			    return new PlaybackController2(
			    		uri,
			    		dataSource,
			            new BitDecoder((ParserFactory) drmSessionManager.target),
			            loadErrorPolicy,
			            new DrmSessionListener(drmEventDispatcher.listeners, 0, id),
			            timeline,
			            createEventDispatcher(id),
			           this,
			            allocator,
			            mediaItem.customCacheKey,
			            continueLoadingCheckIntervalBytes);
	  }

	  @Override
	  public void releasePeriod(PlaybackPeriod mediaPeriod) {
	    final PlaybackController2 mediaPeriodImpl = (PlaybackController2) mediaPeriod;

	    // Sample queues are cleaned up only for a prepared period: each queue with a DRM session
	    // has the listener removed and its session and format cleared.
	    if (mediaPeriodImpl.prepared) {
	      for (BaseMediaSource mediaSampleStream : mediaPeriodImpl.sampleQueues) {
	        mediaSampleStream.preRelease();
	        DrmSession drmSession = mediaSampleStream.drmSession;
	        if (drmSession != null) {
	          drmSession.removeListener(mediaSampleStream.eventDispatcher);
	          mediaSampleStream.drmSession = null;
	          mediaSampleStream.currentFormat = null;
	        }
	      }
	    }
	    // In every case the loader is released, pending handler messages are dropped, the callback
	    // is detached and the period is marked released.
	    mediaPeriodImpl.loader.release(mediaPeriodImpl);
	    mediaPeriodImpl.handler.removeCallbacksAndMessages(null);
	    mediaPeriodImpl.callback = null;
	    mediaPeriodImpl.released = true;
	  }

	  @Override
	  public void prepareSourceInternal(TransferListener mediaTransferListener) {
	    this.transferListener = mediaTransferListener;
	    // The calling thread's looper; getClass() throws if the thread has none, so preparation
	    // must run on a looper thread.
	    Looper looper = Looper.myLooper();
	    looper.getClass();
	    PlaybackSessionId playerId = this.playerId;
	    Assertions.checkStateNotNull(playerId);
	    final MediaSourceFactory loadErrorHandlingPolicy = loadErrorPolicy;
	    // The policy object is prepared with this looper and player id, and reset, before the
	    // first timeline is published.
	    loadErrorHandlingPolicy.prepare(looper, playerId);
	    loadErrorHandlingPolicy.reset();
	    refreshSourceInfo();
	  }

	  @Override
	  public void releaseSourceInternal() {
		  final MediaSourceFactory loadErrorHandlingPolicy = loadErrorPolicy;
		    // Only the policy object's resources are released; transferListener keeps its value.
		    loadErrorHandlingPolicy.releaseResources();
	  }

	  public void refreshSourceInfo() {
	    // Builds a one-period timeline with unset start times, duration timeUs for both period and
	    // window, zero offsets and seekability from hasInitialPosition. The live configuration is
	    // ClipWindow.UNSET only when hasPendingReset is true.
	    final Object uid = SinglePeriodTimeline.PERIOD_UID;
	    
	    final long durationUs = timeUs;
	    final boolean isSeekable = hasInitialPosition;
	    final boolean useLiveConfiguration = hasPendingReset;
	    ClipWindow liveConfiguration = useLiveConfiguration ? ClipWindow.UNSET : null;
	    
	    SinglePeriodTimeline timeline =   new SinglePeriodTimeline(
	            -9223372036854775807L,
	            -9223372036854775807L,
	            durationUs,
	            durationUs,
	            0L,
	            0L,
	            isSeekable,
	            false,
	            false,
	            null,
	            media,
	            liveConfiguration);
	    // Until the first onSourceInfoUpdate the timeline is published wrapped in TimelineWrapper.
	    setTimeline(useTimelineOnly ? new TimelineWrapper(timeline) : timeline);
	  }

	public final void onSourceInfoUpdate(long durationUs, boolean isSeekable, boolean isLive) {
		// An unset duration keeps the stored one, so an update that changes only seekability
		// leaves timeUs as it was.
		if (durationUs == -9223372036854775807L) {
			durationUs = this.timeUs;
		}
		// Skips the refresh when nothing changed, but never while the placeholder flag is set; two
		// identical updates therefore refresh only once.
		if (!useTimelineOnly && this.timeUs == durationUs && this.hasInitialPosition == isSeekable && this.hasPendingReset == isLive) {
			return;
		}
		this.timeUs = durationUs;
		this.hasInitialPosition = isSeekable;
		this.hasPendingReset = isLive;
		// Cleared so that later timelines are published unwrapped.
		this.useTimelineOnly = false;
		refreshSourceInfo();
	}

	}
