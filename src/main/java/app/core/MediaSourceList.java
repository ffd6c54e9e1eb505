/*
 * Keeps the ordered list of SourceHolders that make up a concatenated playback timeline, where
 * each holder's firstWindowIndex is the sum of the window counts before it. holders keeps list
 * order and holdersById indexes the same holders by uid; insert and remove update both together.
 * While started is true, inserted holders are prepared, which registers event listeners and a
 * ChildSourceEntry in releaseCallbacks, and removed holders are released once they have no active
 * periods. createTimeline recomputes every offset and wraps the list with the current shuffle
 * order.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public final class MediaSourceList {
    public final SourceListListener context;
    public ShuffleOrder shuffleOrder;
    /**
     * Only checked for emptiness, during insertion.
     */
    public final IdentityHashMap holdersByIdentity;

    public final HashMap holdersById;
    public final ArrayList holders;
    public final PlaybackAnalytics analytics;
    public final MessageHandler drmSessionManager;
    /**
     * Maps each prepared holder to its ChildSourceEntry of source, caller and event listener,
     * which the disable and release paths look up.
     */
    public final HashMap releaseCallbacks;
    public final PlaybackSessionId resourceBinder;
    /**
     * Holders waiting to be disabled once they have no active periods; removePendingHolders drains
     * it.
     */
    public final HashSet pendingRemovals;
    /**
     * Handed to each source's prepareSource, so it must be set before any holder is prepared.
     */
    public TransferListener listener;
    /**
     * While false, inserted holders are only listed and removed holders are not released.
     */
    public boolean started;


    public MediaSourceList(SourceListListener context, PlaybackAnalytics analytics, final HandlerWrapper drmSessionManager, final PlaybackSessionId resourceBinder) {
        this.resourceBinder = resourceBinder;
        this.context = context;
        shuffleOrder = new ShuffleOrder();
        holdersByIdentity = new IdentityHashMap<>();
        holdersById = new HashMap<>();
        holders = new ArrayList<>();
        this.analytics = analytics;
        this.drmSessionManager = drmSessionManager;
        releaseCallbacks = new HashMap<>();
        pendingRemovals = new HashSet<>();
    }

    /**
     * An empty list leaves holders and shuffleOrder unchanged and just rebuilds the timeline.
     */
    public final Timeline insertHolders(int insertIndex,List<SourceHolder> holdersToInsert,ShuffleOrder shuffleOrder) {
        if (!holdersToInsert.isEmpty()) {
            this.shuffleOrder = shuffleOrder;
            // Insert holders at index position
            for(int i=insertIndex;i<insertIndex+holdersToInsert.size();i++){
                SourceHolder holder = holdersToInsert.get(i-insertIndex);
                // For the second and later inserted holders, index i - 1 is the holder inserted
                // just before, so each follows its predecessor.
                if(i>0){
                    SourceHolder prevHolder = (SourceHolder) holders.get(i-1);
                    // Example: with A (2 windows) at 0 and B (3 windows) at 1, inserting C (4
                    // windows) at 1 gives C index 0 + 2 = 2, and the loop below moves B from 2 to
                    // 6.
                    holder.firstWindowIndex = prevHolder.firstWindowIndex + prevHolder.mediaSource.timeline.getWindowCount();
                    // Update timeline offsets
                }else{
                    holder.firstWindowIndex = 0;

                }
                holder.isRemoved = false;
                holder.activePeriodIds.clear();
                // Reset holder state

                int holderSize = holder.mediaSource.timeline.getWindowCount();
                // Runs before the add, so index i still holds the displaced holder and it and
                // every later one shift by the new window count.
                for(int j = i;j<holders.size();j++){
                    ((SourceHolder) holders.get(j)).firstWindowIndex +=holderSize;
                }
                holders.add(
                    i,
                    holder
                );


                holdersById.put(
                    holder.uid,
                    holder
                );


                if(started){
                    prepareHolder(holder);
                    // After preparing, the holder is queued for disabling when holdersByIdentity
                    // is empty; otherwise its source is disabled through the release entry
                    // prepareHolder just stored.
                    if(holdersByIdentity.isEmpty()){
                        pendingRemovals.add(holder);
                    }else{
                        ChildSourceEntry releaseCallback=(ChildSourceEntry)releaseCallbacks.get(holder);
                        if(releaseCallback !=null){
                            releaseCallback.source.disable(releaseCallback.caller);
                        }

                    }
                }
            }
        }

        return createTimeline();

    }

    /**
     * Recomputes every firstWindowIndex from zero, correcting any drift from the incremental
     * updates; window counts 2, 4, 3 give offsets 0, 2, 6.
     */
    public final Timeline createTimeline(){
        ArrayList<SourceHolder> holders=this.holders;
        if(holders.isEmpty()){
            return Timeline.EMPTY;
        }else{
            int windowOffset=0;
            for(int i=0;i<holders.size();i++){
                SourceHolder holder=holders.get(i);
                holder.firstWindowIndex=windowOffset;
                windowOffset += holder.mediaSource.timeline.getWindowCount();

            }
            return new ConcatenatedTimeline(holders,shuffleOrder);
        }



    }

    /**
     * Holders that still have active periods stay queued for a later call.
     */
    public final void removePendingHolders(){
        Iterator iter=pendingRemovals.iterator();
        while(iter.hasNext()){
            SourceHolder holder=(SourceHolder) iter.next();
            if(holder.activePeriodIds.isEmpty()){
                ChildSourceEntry callback=(ChildSourceEntry)releaseCallbacks.get(holder);
                if(callback !=null){
                    callback.source.disable(callback.caller);
                }

                iter.remove();
            }
        }

    }

    /**
     * Does nothing unless the holder is marked removed and has no active periods; then it needs
     * the release entry stored by prepareHolder, removes it, releases the source and drops both
     * listener registrations.
     */
    public final void releaseHolder(SourceHolder holder){
        if(holder.isRemoved && holder.activePeriodIds.isEmpty()){
            ChildSourceEntry callback=(ChildSourceEntry) releaseCallbacks.remove(holder);
            BaseSource source=callback.source;
            Callback2 eventCallback=callback.caller;
            source.releaseSource(eventCallback);
            Descriptor eventListener=callback.eventListener;
            source.removeEventListener(eventListener);
            source.removeDrmEventListener(eventListener);
            pendingRemovals.remove(holder);
        }

    }

    public final void prepareHolder(SourceHolder holder){
        ExoMediaSource exoSource=holder.mediaSource;

        SourceListCaller listener=new SourceListCaller(this);

        // The same Descriptor gets media and DRM events and is the one removed in releaseHolder.
        Descriptor callback=new Descriptor(17,this, holder);
        releaseCallbacks.put(holder,new ChildSourceEntry(exoSource,listener,callback));
        int sdkInt=DeviceUtil.SDK_INT;
        // A thread with no Looper falls back to the main Looper, so the listener callbacks then
        // run on the main thread.
        Looper looper=Looper.myLooper();
        if(looper==null){
            looper=Looper.getMainLooper();
        }
        Handler handler=new Handler(looper,null);
        MediaEventDispatcher dispatcher=exoSource.eventDispatcher;
        HandlerDispatcher descriptor=new HandlerDispatcher(handler,callback);
        dispatcher.listeners.add(descriptor);
        looper=Looper.myLooper();
        if(looper==null){
            looper=Looper.getMainLooper();
        }
        handler=new Handler(looper,null);
        DrmSessionListener eventDispatcher=exoSource.drmEventDispatcher;
        DrmHandlerDispatcher eventListener=new DrmHandlerDispatcher(handler,callback);
        eventDispatcher.listeners.add(eventListener);
        // Preparation comes last, after the release entry and both listeners are registered.
        exoSource.prepareSource(listener,this.listener,resourceBinder);


    }

    public final void removeHolders(int fromIndex,int toIndex){
        SourceHolder holder;
        // Walks from the end so removing one index does not shift those still to remove;
        // removeHolders(1, 3) removes index 2, then 1.
        for(int index = toIndex - 1; index >= fromIndex; --index) {
            holder = (SourceHolder)this.holders.remove(index);
            this.holdersById.remove(holder.uid);
            // Every holder now at or after index moves back by the removed window count.
            int delta = -holder.mediaSource.timeline.getWindowCount();

            for(int j = index; j <= this.holders.size() - 1; ++j) {
                ((SourceHolder)this.holders.get(j)).firstWindowIndex += delta;
            }

            // Marked removed even when not started, so a later releaseHolder can still release it.
            holder.isRemoved = true;
            if (this.started) {
                releaseHolder(holder);
            }
        }

    }

}
