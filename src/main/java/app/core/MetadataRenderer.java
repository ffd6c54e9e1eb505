/*
 * Renderer that reads metadata samples, decodes them with decoders from a factory, flattens
 * wrapped entries and delivers each result once playback reaches its time. render pulls samples
 * into buffer2 and holds at most one decoded TimedMetadata in pendingMetadata. It emits that item
 * by posting it to handler when a looper was given, or else by calling renderMetadata directly.
 * onStreamChanged must run before render, because it creates the decoder and sets
 * outputStreamOffsetUs, which toRendererTime asserts is set.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    public final Defaults decoderFactory;
    public final ConfigHolder2 output;
    public final Handler handler;
    public final TimedSampleBuffer buffer2;
    /**
     * Created in onStreamChanged from the stream's first format and cleared in onDisabled.
     */
    public CipherUtil decoder;
    public boolean inputStreamEnded;
    public boolean outputStreamEnded;
    public long outputStreamOffsetUs;
    /**
     * Holds the one decoded item waiting for its time; render reads no new sample while this is
     * set.
     */
    public TimedMetadata pendingMetadata;
    /**
     * Copied from the latest format read and stamped on each sample buffer before it is decoded.
     */
    public long subsampleOffsetUs;

    public MetadataRenderer(ConfigHolder2 configHolder, Looper looper) {
        super(5);
        Base64Alphabets base64Alphabets = Defaults.DEFAULT_INSTANCE;
        this.output = configHolder;
        Handler handler;
        // Without a looper the handler stays null, and render calls renderMetadata on its own
        // thread.
        if (looper == null) {
            handler = null;
        } else {
            int sdkInt = Util.SDK_INT;
            handler = new Handler(looper, this);
        }
        this.handler = handler;
        this.decoderFactory = base64Alphabets;
        this.buffer2 = new TimedSampleBuffer();
        // Marks the stream offset as unset; onDisabled restores it and toRendererTime rejects it.
        this.outputStreamOffsetUs = -9223372036854775807L;
    }

    @Override // app.core.BaseRenderer
    public final int supportsFormat(Format2 format2) {
        // A supported format reports 4 when unencrypted (cryptoType 0) and 2 otherwise; an
        // unsupported format reports 0.
        if (((Base64Alphabets) this.decoderFactory).supportsFormat(format2)) {
            return BaseRenderer.buildSupportFlags(format2.cryptoType == 0 ? 4 : 2, 0, 0);
        }
        return BaseRenderer.buildSupportFlags(0, 0, 0);
    }

    // Unwraps entries that carry metadata of another format, decoding them recursively
    public final void decodeMetadata(TimedMetadata metadata, ArrayList formatList) {
        // Entries keep their order. A null decode result drops that entry, and a payload that
        // decodes to further wrappers is walked again through the recursion.
        int i = 0;
        while (true) {
            MetadataEntry[] entries = metadata.entries;
            if (i >= entries.length) {
                return;
            }
            Format2 format = entries[i].getMetadata();
            Base64Alphabets base64Alphabets;
            if (format != null && (base64Alphabets = (Base64Alphabets) this.decoderFactory).supportsFormat(format)) {
                CipherUtil decoder = base64Alphabets.createDecoder(format);
                byte[] wrappedMetadataBytes = entries[i].getPayloadBytes();
                wrappedMetadataBytes.getClass();
                TimedSampleBuffer buffer = this.buffer2;
                // Reusing buffer2 works because render has already decoded its own sample before
                // calling this; clear, put and flip frame the payload for reading.
                buffer.clear();
                buffer.ensureCapacity(wrappedMetadataBytes.length);
                buffer.data.put(wrappedMetadataBytes);
                buffer.flip();
                TimedMetadata decode = decoder.decode(buffer);
                if (decode != null) {
                    decodeMetadata(decode, formatList);
                }
            } else {
                formatList.add(entries[i]);
            }
            i++;
        }
    }

    public final long toRendererTime(long timeUs) {
        boolean z = true;
        // Example: with outputStreamOffsetUs at 1,000,000, a sample at 1,250,000 maps to 250,000;
        // neither value may be the unset marker.
        Assertions.checkState(timeUs != -9223372036854775807L);
        if (this.outputStreamOffsetUs == -9223372036854775807L) {
            z = false;
        }
        Assertions.checkState(z);
        return timeUs - this.outputStreamOffsetUs;
    }

    public final void renderMetadata(TimedMetadata metadata) {
        ConfigHolder2 holder = this.output;
        // The controller's static metadata is copied into a builder, each entry writes its fields
        // into it, and the result replaces staticMetadata.
        Controller2 controller = holder.controller;
        MediaItem staticMetadata = controller.staticMetadata;
        staticMetadata.getClass();
        MediaItemBuilder builder = new MediaItemBuilder(staticMetadata);
        for (int i = 0; i < metadata.entries.length; i++) {
            metadata.entries[i].populate(builder);
        }
        controller.staticMetadata = new MediaItem(builder);
        MediaItem updated = controller.buildMediaMetadata();
        // Event 14 is queued only when the rebuilt media metadata differs from the stored one;
        // event 28, carrying the raw metadata, is queued every time, and flushEvents sends them.
        boolean unchanged = updated.equals(controller.mediaMetadata);
        ListenerSet listeners = controller.listeners;
        if (!unchanged) {
            controller.mediaMetadata = updated;
            listeners.queueEvent(14, new ClickDispatcher(13, holder));
        }
        listeners.queueEvent(28, new ClickDispatcher(14, metadata));
        listeners.flushEvents();
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        // render posts only what 0, so any other code is rejected.
        if (i != 0) {
            throw new IllegalStateException();
        }
        renderMetadata((TimedMetadata) message.obj);
        return true;
    }

    @Override // app.core.BaseRenderer
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override // app.core.BaseRenderer, app.core.Renderer
    public final boolean isReady() {
        return true;
    }

    @Override // app.core.BaseRenderer, app.core.Renderer
    public final boolean isEnded() {
        return this.outputStreamEnded;
    }

    @Override // app.core.BaseRenderer
    public final void onDisabled() {
        this.pendingMetadata = null;
        this.decoder = null;
        this.outputStreamOffsetUs = -9223372036854775807L;
    }

    @Override // app.core.BaseRenderer
    public final void resetPosition(long positionUs, boolean joining) {
        // A position reset drops the pending item and clears both end flags; the decoder and the
        // stream offset are kept.
        this.pendingMetadata = null;
        this.inputStreamEnded = false;
        this.outputStreamEnded = false;
    }

    @Override // app.core.BaseRenderer
    public final void onStreamChanged(Format2[] formats, long offsetUs, long startPositionUs) {
        Format2 format2 = formats[0];
        Base64Alphabets base64Alphabets = (Base64Alphabets) this.decoderFactory;
        this.decoder = base64Alphabets.createDecoder(format2);
        TimedMetadata metadata = this.pendingMetadata;
        if (metadata != null) {
            long previousOffsetUs = this.outputStreamOffsetUs;
            // The pending time was relative to the previous offset, so it is rebased onto the new
            // start. Example: 200,000 at previous offset 1,000,000 is 1,200,000 absolute, and with
            // a new start of 1,100,000 it becomes 100,000.
            long adjustedTimeUs = (metadata.presentationTimeUs + previousOffsetUs) - startPositionUs;
            if (adjustedTimeUs != metadata.presentationTimeUs) {
                metadata = new TimedMetadata(adjustedTimeUs, metadata.entries);
            }
            this.pendingMetadata = metadata;
        }
        // Assigned last because the rebasing above needs the previous offset.
        this.outputStreamOffsetUs = startPositionUs;
    }

    @Override // app.core.BaseRenderer
    public final void render(long positionUs, long elapsedRealtimeUs) {
        boolean working = true;
        while (working) {
            // A new sample is read only when nothing is pending and input has not ended.
            if (!this.inputStreamEnded && this.pendingMetadata == null) {
                TimedSampleBuffer timedSampleBuffer = this.buffer2;
                timedSampleBuffer.clear();
                ControllerHolder controllerHolder = this.buffer;
                controllerHolder.clear();
                int readSource = readSource(controllerHolder, timedSampleBuffer, 0);
                // On result -4 the buffer holds a sample, or the end-of-input marker when flag 4
                // is set.
                if (readSource == -4) {
                    if (timedSampleBuffer.getFlag(4)) {
                        this.inputStreamEnded = true;
                    } else {
                        timedSampleBuffer.timestampUs = this.subsampleOffsetUs;
                        timedSampleBuffer.flip();
                        CipherUtil decoder = this.decoder;
                        int sdkInt = Util.SDK_INT;
                        TimedMetadata decoded = decoder.decode(timedSampleBuffer);
                        if (decoded != null) {
                            ArrayList arrayList = new ArrayList(decoded.entries.length);
                            decodeMetadata(decoded, arrayList);
                            // A sample that flattens to no entries is dropped and never becomes
                            // pending.
                            if (!arrayList.isEmpty()) {
                                this.pendingMetadata = new TimedMetadata(toRendererTime(timedSampleBuffer.timeUs), (MetadataEntry[]) arrayList.toArray(new MetadataEntry[0]));
                            }
                        }
                    }
                } else if (readSource == -5) {
                    // On result -5 a format was read into controllerHolder, and its
                    // subsampleOffsetUs stamps the samples that follow.
                    Format2 format2 = (Format2) controllerHolder.format;
                    format2.getClass();
                    this.subsampleOffsetUs = format2.subsampleOffsetUs;
                }
            }
            TimedMetadata metadata = this.pendingMetadata;
            // An item due at or before the current renderer time is emitted and the loop runs
            // again, so several due items can go out in one call; otherwise render returns.
            if (metadata == null || metadata.presentationTimeUs > toRendererTime(positionUs)) {
                working = false;
            } else {
                TimedMetadata metadata2 = this.pendingMetadata;
                Handler handler = this.handler;
                if (handler != null) {
                    handler.obtainMessage(0, metadata2).sendToTarget();
                } else {
                    renderMetadata(metadata2);
                }
                this.pendingMetadata = null;
                working = true;
            }
            // Output ends only after input has ended and the last pending item has been emitted.
            if (this.inputStreamEnded && this.pendingMetadata == null) {
                this.outputStreamEnded = true;
            }
        }
    }
}
