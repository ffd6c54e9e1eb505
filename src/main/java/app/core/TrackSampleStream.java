/*
 * Sample stream for one track group of a SampleStreamWrapper, reading through the sample queue
 * that group maps to. prepare must run once before use and sets state to the queue index or a
 * negative marker; isReady, readData, skipData and maybeThrowError branch on that state. readData
 * also drops chunks that no enabled queue still reads, reports upstream format changes and merges
 * chunk formats into formats read from the primary queue; skipData stops short of the first sample
 * of an unpublished last chunk.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrackSampleStream implements SampleStream {
    // -1 before prepare(); -2 if the track cannot be read; -3 for a missing optional track; else the queue index
    public int state;
    public final int trackIndex;
    public final SampleStreamWrapper owner;

    public TrackSampleStream(SampleStreamWrapper owner, int trackIndex) {
        this.owner = owner;
        this.trackIndex = trackIndex;
        this.state = -1;
    }

    @Override // app.core.SampleStream
    public final void maybeThrowError() {
        try {
            SampleStreamWrapper wrapper = this.owner;
            int currentState = this.state;
            if (currentState == -2) {
                wrapper.assertPrepared();
                String mimeType = wrapper.trackGroups.get(this.trackIndex).formats[0].mimeType;
                // A track that could not be bound fails with the first format's MIME type, after
                // the wrapper confirms it is prepared.
                throw new ManifestStaleError(mimeType, 3);
            }
            if (currentState == -1) {
                wrapper.maybeThrowLoadError();
            } else if (currentState != -3) {
                wrapper.maybeThrowLoadError();
                wrapper.sampleQueues[currentState].maybeThrowError();
            }
        } catch (Throwable th) {
            // The caught throwable is rethrown as is, checked or not.
            throw rethrow$(th);
        }
    }

    public final void prepare() {
        // A second prepare fails this check, since the first call always moves state off -1.
        Assertions.checkState(this.state == -1);
        SampleStreamWrapper wrapper = this.owner;
        wrapper.assertPrepared();
        // getClass acts as a null check on the mapping array.
        wrapper.trackGroupToQueueIndex.getClass();
        int queueIndex = wrapper.trackGroupToQueueIndex[this.trackIndex];
        // -1 in the mapping means no queue: optional groups become -3, others -2. A queue already
        // enabled also gives -2, so two streams cannot share a queue through prepare; example: two
        // streams for groups mapped to queue 4 end with states 4 and -2.
        if (queueIndex == -1) {
            queueIndex = wrapper.optionalTrackGroups.contains(wrapper.trackGroups.get(this.trackIndex)) ? -3 : -2;
        } else {
            boolean[] enabled = wrapper.queuesEnabled;
            if (!enabled[queueIndex]) {
                enabled[queueIndex] = true;
            } else {
                queueIndex = -2;
            }
        }
        this.state = queueIndex;
    }

    @Override // app.core.SampleStream
    public final boolean isReady() {
        int currentState = this.state;
        // A missing optional track reports ready so callers do not wait on it.
        if (currentState == -3) {
            return true;
        }
        if (currentState != -1 && currentState != -2) {
            SampleStreamWrapper wrapper = this.owner;
            // Not ready during a pending reset; otherwise the queue decides, given whether loading
            // has finished.
            return !wrapper.isPendingReset() && wrapper.sampleQueues[currentState].isReady(wrapper.loadingFinished);
        }
        return false;
    }

    @Override // app.core.SampleStream
    public final int readData(Descriptor descriptor, DecoderInputBuffer buffer, int flags) {
        int result;
        int currentState = this.state;
        if (currentState == -3) {
            // A missing optional track adds flag 4 to the buffer and returns -4 on every read.
            buffer.addFlag(4);
            return -4;
        }
        // Unbound streams and pending resets return -3 without touching the queue.
        if ((currentState == -1 || currentState == -3 || currentState == -2) || this.owner.isPendingReset()) {
            return -3;
        }
        SampleStreamWrapper wrapper = this.owner;
        ArrayList chunkList = wrapper.chunks;
        if (!chunkList.isEmpty()) {
            // Drop leading chunks that no enabled queue is still reading from
            int discardCount = 0;
            while (true) {
                // The loop stops one short of the end, so at least one chunk always remains for
                // the format check below.
                if (discardCount >= chunkList.size() - 1) {
                    break;
                }
                int chunkUid = ((LoadedChunk) chunkList.get(discardCount)).uid;
                int length = wrapper.sampleQueues.length;
                boolean finished = true;
                // A chunk is still in use when any enabled queue's next sample comes from it; when
                // readPosition equals length the queue is drained and its upstream source id is
                // compared instead.
                for (int queue = 0; queue < length; queue++) {
                    if (wrapper.queuesEnabled[queue]) {
                        BaseMediaSource sampleQueue = wrapper.sampleQueues[queue];
                        int sourceId;
                        // Read under the queue's lock so readPosition, length and the source id
                        // are taken together.
                        synchronized (sampleQueue) {
                            int relative = sampleQueue.relativeIndex(sampleQueue.readPosition);
                            sourceId = sampleQueue.readPosition != sampleQueue.length ? sampleQueue.sourceIds[relative] : sampleQueue.upstreamSourceId;
                        }
                        if (sourceId == chunkUid) {
                            finished = false;
                            break;
                        }
                    }
                }
                if (!finished) {
                    break;
                }
                discardCount++;
            }
            // Example: with chunks A, B, C and the enabled queues next reading from B, only A is
            // removed.
            ByteArrays.removeRange(0, discardCount, chunkList);
            LoadedChunk firstChunk = (LoadedChunk) chunkList.get(0);
            ServerConfig format = firstChunk.trackFormat;
            // A change is reported only when the first remaining chunk's format differs from the
            // recorded upstreamFormat, which is then updated either way.
            if (!format.equals(wrapper.upstreamFormat)) {
                wrapper.eventDispatcher.formatChanged(wrapper.trackType, format, firstChunk.selectionReason, firstChunk.selectionData, firstChunk.startTimeUs);
            }
            wrapper.upstreamFormat = format;
        }
        // Nothing is read while the first chunk is still unpublished.
        if (!chunkList.isEmpty() && !((LoadedChunk) chunkList.get(0)).published) {
            return -3;
        }
        BaseMediaSource sampleQueue = wrapper.sampleQueues[currentState];
        result = sampleQueue.read(descriptor, buffer, flags, wrapper.loadingFinished);
        // On -5 from the primary queue, the read format is merged with the format of the chunk its
        // next sample comes from, or with downstreamFormat when no chunk matches; other queues
        // keep the read format.
        if (result == -5) {
            ServerConfig readFormat = (ServerConfig) descriptor.format;
            readFormat.getClass();
            if (currentState == wrapper.primaryQueueIndex) {
                int sourceId;
                synchronized (sampleQueue) {
                    int relative = sampleQueue.relativeIndex(sampleQueue.readPosition);
                    sourceId = sampleQueue.readPosition != sampleQueue.length ? sampleQueue.sourceIds[relative] : sampleQueue.upstreamSourceId;
                }
                int chunkIndex = 0;
                while (chunkIndex < chunkList.size() && ((LoadedChunk) chunkList.get(chunkIndex)).uid != sourceId) {
                    chunkIndex++;
                }
                ServerConfig baseFormat;
                if (chunkIndex < chunkList.size()) {
                    baseFormat = ((LoadedChunk) chunkList.get(chunkIndex)).trackFormat;
                } else {
                    baseFormat = wrapper.downstreamFormat;
                    baseFormat.getClass();
                }
                readFormat = readFormat.merge(baseFormat);
            }
            descriptor.format = readFormat;
        }
        return result;
    }

    @Override // app.core.SampleStream
    public final int skipData(long positionUs) {
        Object lastChunk;
        int currentState = this.state;
        int skipCount = 0;
        if ((currentState != -1 && currentState != -3 && currentState != -2) && !this.owner.isPendingReset()) {
            BaseMediaSource sampleQueue = this.owner.sampleQueues[currentState];
            boolean loadingFinished = this.owner.loadingFinished;
            skipCount = sampleQueue.skipCount(positionUs, loadingFinished);
            // Last chunk, or null when there is none
            Iterator it = this.owner.chunks.iterator();
            while (true) {
                if (!it.hasNext()) {
                    lastChunk = null;
                    break;
                } else {
                    lastChunk = it.next();
                    if (!it.hasNext()) {
                        break;
                    }
                }
            }
            LoadedChunk chunk = (LoadedChunk) lastChunk;
            if (chunk != null && !chunk.published) {
                // An unpublished last chunk caps the skip at its first sample index for this queue
                // minus the queue's absolute read index. Example: first sample 120,
                // absoluteFirstIndex 100 and readPosition 15 allow at most 5 samples.
                skipCount = Math.min(skipCount, chunk.firstSampleIndex(currentState) - (sampleQueue.absoluteFirstIndex + sampleQueue.readPosition));
            }
            sampleQueue.skip(skipCount);
        }
        // States -1, -2 and -3 and pending resets skip nothing and return 0.
        return skipCount;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
