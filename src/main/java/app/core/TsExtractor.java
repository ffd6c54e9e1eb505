/*
 * Decodes one splice-information section from a buffer into timed metadata holding at most one
 * command. It first keeps a timestamp adjuster in step with the sample buffer's offset. A bit
 * reader then takes the pts adjustment, command length and command type from the fixed header,
 * while a byte reader jumps past that same header. Finally it dispatches on the type to build a
 * null, schedule, insert, time-signal or private command. Any other type yields empty metadata.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TsExtractor extends CipherUtil {

    public final ByteArrayReader byteReader;
    public final BitBuffer bitReader;
    /**
     * Kept across calls and replaced only when the buffer's timestamp no longer matches its
     * offset.
     */
    public ExtractorContext timestampAdjuster;

    public TsExtractor() {
        this.byteReader = new ByteArrayReader();
        this.bitReader = new BitBuffer();
    }

    @Override
    public final TimedMetadata parse(TimedSampleBuffer dataBuffer, ByteBuffer buffer) {
        Payload command = null;

        ExtractorContext adjuster = this.timestampAdjuster;
        // Starts true, so the first call, when there is no adjuster yet, always creates one.
        boolean offsetChanged = true;
        if (adjuster != null) {
            long offsetUs;
            // The offset is read under the adjuster's own lock.
            synchronized (adjuster) {
                offsetUs = adjuster.offsetUs;
            }
            offsetChanged = dataBuffer.timestampUs != offsetUs;
        }
        if (offsetChanged) {
            // After this block timestampAdjuster is never null, which the insert and time-signal
            // cases rely on when they call adjust.
            this.timestampAdjuster = new ExtractorContext(dataBuffer.timeUs);
            // The new offset is the buffer's timeUs minus its timestampUs.
            this.timestampAdjuster.setOffset(dataBuffer.timeUs - dataBuffer.timestampUs);
        }

        byte[] data = buffer.array();
        int limit = buffer.limit();
        // Both readers are reset over the same backing array and limit, each starting from its own
        // beginning.
        this.byteReader.reset(limit, data);
        this.bitReader.reset(limit, data);
        // The 39 bits skipped here come before the pts adjustment field.
        this.bitReader.skipBits(39);
        // Joins a 1-bit high part and a 32-bit low part into a 33-bit value. Example: high bit 1
        // and low 0x10 give 4294967296 + 16 = 4294967312.
        long ptsTime = (long) this.bitReader.readBits(1) << 32 | (this.bitReader.readBits(32) & 0xFFFFFFFFL);
        this.bitReader.skipBits(20);
        // The 12-bit length is used only by the private command, to size its payload.
        int spliceCommandLength = this.bitReader.readBits(12);
        int spliceCommandType = this.bitReader.readBits(8);
        // 39 + 33 + 20 + 12 + 8 = 112 bits, which is exactly 14 bytes, so the byte reader lands at
        // the first byte of the command body.
        this.byteReader.skipBytes(14);

        if (spliceCommandType == 0) {
            command = new NullCommand();
        } else if (spliceCommandType != 255) {
            switch (spliceCommandType) {
                case 4: {
                    // Event count comes from one unsigned byte, so there are at most 255 events.
                    int eventCount = this.byteReader.readUnsignedByte();
                    ArrayList events = new ArrayList<>(eventCount);
                    for (int eventIndex = 0; eventIndex < eventCount; eventIndex++) {
                        long eventId = this.byteReader.readUnsignedInt();
                        // The cancel flag is the top bit of the byte after the event id, and the
                        // other bits of that byte are ignored.
                        boolean cancelled = (this.byteReader.readUnsignedByte() & 0x80) != 0;
                        ArrayList components = new ArrayList<>();
                        long utcSpliceTime;
                        long durationMs;
                        boolean outOfNetwork;
                        boolean programSplice;
                        boolean autoReturn;
                        int programId;
                        int availNum;
                        int availsExpected;
                        if (!cancelled) {
                            // Flag bits: 0x80 out of network, 0x40 program splice, 0x20 duration
                            // present.
                            int flags = this.byteReader.readUnsignedByte();
                            outOfNetwork = (flags & 0x80) != 0;
                            programSplice = (flags & 0x40) != 0;
                            boolean hasDuration = (flags & 0x20) != 0;
                            // A program splice reads one 32-bit time. Otherwise the time is
                            // Long.MIN_VALUE + 1, the value used throughout to mark an absent
                            // time.
                            utcSpliceTime = programSplice ? this.byteReader.readUnsignedInt() : -9223372036854775807L;
                            if (!programSplice) {
                                // Without a program splice, the command instead carries
                                // per-component times: a count byte, then a tag byte and a 32-bit
                                // time for each component.
                                int componentCount = this.byteReader.readUnsignedByte();
                                components = new ArrayList<>(componentCount);
                                for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {
                                    int componentTag = this.byteReader.readUnsignedByte();
                                    long componentTime = this.byteReader.readUnsignedInt();
                                    components.add(new ScheduledComponent(componentTag, componentTime));
                                }
                            }
                            if (hasDuration) {
                                long durationFlags = this.byteReader.readUnsignedByte();
                                autoReturn = (durationFlags & 0x80L) != 0L;
                                // Bit 0 of the flag byte is the 33rd bit of the duration, and the
                                // result is scaled by 1000 / 90. Example: a raw value of 90000
                                // gives 1000000.
                                durationMs = ((durationFlags & 1L) << 32 | this.byteReader.readUnsignedInt()) * 1000L / 90L;
                            } else {
                                durationMs = -9223372036854775807L;
                                autoReturn = false;
                            }
                            // A 16-bit program id and two single-byte avail fields close every
                            // non-cancelled event.
                            programId = this.byteReader.readUnsignedShort();
                            availNum = this.byteReader.readUnsignedByte();
                            availsExpected = this.byteReader.readUnsignedByte();
                        } else {
                            // Cancelled events read no further bytes and get absent times, false
                            // flags and zero ids.
                            utcSpliceTime = -9223372036854775807L;
                            durationMs = -9223372036854775807L;
                            outOfNetwork = false;
                            programSplice = false;
                            autoReturn = false;
                            programId = 0;
                            availNum = 0;
                            availsExpected = 0;
                        }
                        events.add(new ScheduledEvent(eventId, cancelled, outOfNetwork, programSplice, components,
                                utcSpliceTime, autoReturn, durationMs, programId, availNum, availsExpected));
                    }
                    // Every event is collected, in stream order, into a single list command.
                    command = new ParcelableItemList(events);
                    break;
                }
                case 5: {
                    ExtractorContext currentAdjuster = this.timestampAdjuster;
                    long eventId = this.byteReader.readUnsignedInt();
                    boolean cancelled = (this.byteReader.readUnsignedByte() & 0x80) != 0;
                    List components = Collections.emptyList();
                    long durationMs = -9223372036854775807L;
                    long spliceTime;
                    boolean outOfNetwork;
                    boolean programSplice;
                    boolean spliceImmediate;
                    boolean autoReturn;
                    int programId;
                    int availNum;
                    int availsExpected;
                    if (!cancelled) {
                        int flags = this.byteReader.readUnsignedByte();
                        outOfNetwork = (flags & 0x80) != 0;
                        programSplice = (flags & 0x40) != 0;
                        boolean hasDuration = (flags & 0x20) != 0;
                        // Bit 0x10 marks an immediate splice, which carries no splice times.
                        spliceImmediate = (flags & 0x10) != 0;
                        // The time is read only for a non-immediate program splice, with the
                        // 33-bit pts adjustment passed to TimeSignal.readSpliceTime.
                        spliceTime = programSplice && !spliceImmediate
                                ? TimeSignal.readSpliceTime(ptsTime, this.byteReader)
                                : -9223372036854775807L;
                        if (!programSplice) {
                            int componentCount = this.byteReader.readUnsignedByte();
                            ArrayList componentList = new ArrayList<>(componentCount);
                            for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {
                                int componentTag = this.byteReader.readUnsignedByte();
                                long componentTime;
                                // Immediate splices give each component an absent time.
                                if (!spliceImmediate) {
                                    componentTime = TimeSignal.readSpliceTime(ptsTime, this.byteReader);
                                } else {
                                    componentTime = -9223372036854775807L;
                                }
                                // Each component stores its raw time alongside the adjuster's
                                // converted form of it.
                                componentList.add(new InsertComponent(componentTag, componentTime,
                                        currentAdjuster.adjust(componentTime)));
                            }
                            components = componentList;
                        }
                        if (hasDuration) {
                            long durationFlags = this.byteReader.readUnsignedByte();
                            autoReturn = (durationFlags & 0x80L) != 0L;
                            durationMs = ((durationFlags & 1L) << 32 | this.byteReader.readUnsignedInt()) * 1000L / 90L;
                        } else {
                            autoReturn = false;
                        }
                        programId = this.byteReader.readUnsignedShort();
                        availNum = this.byteReader.readUnsignedByte();
                        availsExpected = this.byteReader.readUnsignedByte();
                    } else {
                        spliceTime = -9223372036854775807L;
                        durationMs = -9223372036854775807L;
                        outOfNetwork = false;
                        programSplice = false;
                        spliceImmediate = false;
                        autoReturn = false;
                        programId = 0;
                        availNum = 0;
                        availsExpected = 0;
                    }
                    // The splice time is stored both raw and passed through the current adjuster.
                    command = new StateSnapshot2(eventId, cancelled, outOfNetwork, programSplice, spliceImmediate,
                            spliceTime, currentAdjuster.adjust(spliceTime), components, autoReturn, durationMs,
                            programId, availNum, availsExpected);
                    break;
                }
                case 6: {
                    ExtractorContext currentAdjuster = this.timestampAdjuster;
                    // A time signal holds only a splice time, stored raw and adjusted.
                    long spliceTime = TimeSignal.readSpliceTime(ptsTime, this.byteReader);
                    command = new TimeSignal(spliceTime, currentAdjuster.adjust(spliceTime));
                    break;
                }
                default:
                    break;
            }
        } else {
            // The private command starts with a 32-bit identifier, which counts toward the command
            // length.
            long identifier = this.byteReader.readUnsignedInt();
            // The payload is whatever follows the identifier, so a command length of 10 leaves 6
            // private bytes.
            int privateLength = spliceCommandLength - 4;
            byte[] privateBytes = new byte[privateLength];
            this.byteReader.readBytes(privateBytes, 0, privateLength);
            command = new PrivateDataCommand(identifier, privateBytes, ptsTime);
        }

        // Unhandled types leave command null, which yields metadata with no entries.
        return command == null ? new TimedMetadata() : new TimedMetadata(new Payload[]{command});
    }
}
