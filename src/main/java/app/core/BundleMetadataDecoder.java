/*
 * Decodes one input at a time into a TimedCues result through a three-step handshake held in
 * state: peek hands out the single inputBuffer and moves 0 to 1, put accepts that same buffer back
 * and moves 1 to 2, and take decodes it and returns to 0. Every step except skipTo asserts that
 * reset has not set released, and flush discards the pending input from any state.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class BundleMetadataDecoder implements TaskQueue2 {
    public boolean released;
    public final MediaDecoderAdapter pool = new MediaDecoderAdapter(25);
    public final TimestampedItem inputBuffer = new TimestampedItem();
    public final ArrayDeque outputQueue = new ArrayDeque();
    public int state;

    public BundleMetadataDecoder() {
        // Two output holders are created up front; take draws from this deque and returns null
        // once it is empty, even when filled input is waiting.
        for (int i = 0; i < 2; i++) {
            this.outputQueue.addFirst(new QueuedTask(this, 0));
        }
        this.state = 0;
    }

    @Override
    public final void reset() {
        this.released = true;
    }

    @Override
    public final void skipTo(long timeUs) {
    }

    @Override
    public final void put(Object input) {
        TimestampedItem timestampedItem = (TimestampedItem) input;
        Assertions.checkState(!this.released);
        Assertions.checkState(this.state == 1);
        // Only the buffer that peek returned is accepted; any other object fails the argument
        // check.
        Assertions.checkArgument(this.inputBuffer == timestampedItem);
        this.state = 2;
    }

    @Override
    public final Object take() {
        OutputBuffer outputBuffer;
        Assertions.checkState(!this.released);
        if (this.state == 2) {
            ArrayDeque arrayDeque = this.outputQueue;
            if (!arrayDeque.isEmpty()) {
                outputBuffer = (OutputBuffer) arrayDeque.removeFirst();
                TimestampedItem timestampedItem = this.inputBuffer;
                // When the input has flag 4 set, the output receives only that flag and no payload
                // is parsed.
                if (timestampedItem.hasFlag(4)) {
                    outputBuffer.setFlags(4);
                } else {
                    long timeUs = timestampedItem.timeUs;
                    ByteBuffer byteBuffer = timestampedItem.data;
                    byteBuffer.getClass();
                    // The whole backing array is unmarshalled from offset 0, so the buffer must be
                    // array-backed and hold exactly the parcel bytes.
                    byte[] bytes = byteBuffer.array();
                    this.pool.getClass();
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0);
                    Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
                    parcel.recycle();
                    // The cue list is read under key c; a bundle without that key yields null, and
                    // the getClass call that follows throws NullPointerException.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList("c");
                    parcelableArrayList.getClass();
                    ImmutableCopy arrayBackedList = Assertions.fromBundleList(SubtitleCue.BUNDLER, parcelableArrayList);
                    TimedCues timedCues = new TimedCues(timeUs, arrayBackedList);
                    TimestampedItem timestampedItem2 = this.inputBuffer;
                    outputBuffer.configure(timestampedItem2.timeUs, timedCues, 0L);
                }
                // Clearing the input and returning to state 0 lets the next peek hand out the
                // buffer again.
                this.inputBuffer.clear2();
                this.state = 0;
                return outputBuffer;
            }
        }
        outputBuffer = null;
        return outputBuffer;
    }

    @Override
    public final Object peek() {
        TimestampedItem timestampedItem;
        Assertions.checkState(!this.released);
        if (this.state == 0) {
            this.state = 1;
            timestampedItem = this.inputBuffer;
        } else {
            timestampedItem = null;
        }
        return timestampedItem;
    }

    @Override
    public final void flush() {
        Assertions.checkState(!this.released);
        this.inputBuffer.clear2();
        this.state = 0;
    }
}
