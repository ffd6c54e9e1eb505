/*
 * Splits an MPEG-2 video byte stream into samples. consume() passes each chunk to the track
 * output, then scans it for start codes, and prefixFlags carries a partial prefix across calls.
 * Until a format is known, bytes from start code 179 through an optional 181 extension gather in
 * startCodeBuffer. At the next start code they are decoded into a Format and a frame duration.
 * With a data source, user data after start code 178 is unescaped and handed to it with the
 * current time. Start codes 0 and 179 close one picture sample and open the next. createTracks
 * must run before consume.
 */
package app.core;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

// Parses an MPEG-2 video elementary stream: builds the track format from the
// sequence header and writes sample metadata for each picture.
public final class Mpeg2Reader implements ElementaryStreamReader {
    // Time value meaning "not set".
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Receives each unescaped user-data unit along with the current picture time. When null, no
     * user-data buffers are created and that whole path is skipped.
     */
    public final UserDataReader dataSource;
    /**
     * findStartCode uses these flags to remember a prefix cut off at the end of one chunk, so a
     * prefix split across consume() calls is still found.
     */
    public final boolean[] prefixFlags;
    public final StartCodeBuffer startCodeBuffer;
    /**
     * Gathers one user-data unit across chunks. It is null when there is no data source.
     */
    public final NalBuffer userDataAccumulator;
    public final ParsableByteArray userDataBuffer;
    /**
     * Set by seek() and taken as the time of the next picture that opens, then cleared back to
     * TIME_UNSET.
     */
    public long pendingTimeUs;

    /**
     * Indexed by the header's 4-bit frame-rate code minus one, so codes 1 to 8 are valid. Code 3
     * gives 25.0, and 1_000_000 / 25 = 40_000 us per frame.
     */
    public static final double[] FRAME_RATES = new double[]{
        (double)24000 / (double)1001,
        24.0d, 25.0d,
        (double)30000 / (double)1001,
        30.0d, 50.0d,
        (double)60000 / (double)1001,
        60.0d
    };

    public Mpeg2Reader(UserDataReader dataSource) {
        this.dataSource = dataSource;
        this.prefixFlags = new boolean[4];
        this.startCodeBuffer = new StartCodeBuffer();
        NalBuffer buf = null;
        ParsableByteArray userBuf = null;
        if (dataSource != null) {
            buf = new NalBuffer(178);
            userBuf = new ParsableByteArray();
        }
        this.userDataAccumulator = buf;
        this.userDataBuffer = userBuf;
        this.pendingTimeUs = TIME_UNSET;
        // Both times start unset, and currentTimeUs only changes from pendingTimeUs or by adding
        // to itself. So no sample metadata is written until seek() supplies a start time.
        this.currentTimeUs = TIME_UNSET;
    }

    @Override
    public void reset() {
        // Drops any remembered partial prefix, so old bytes can't join new ones into a false start
        // code.
        NalUnitUtil.clearPrefixFlags(this.prefixFlags);
        StartCodeBuffer buf = this.startCodeBuffer;
        // Abandons a half-captured header. hasSequenceHeader, formatId and frameDurationUs are
        // left alone, so a built format stays in force.
        buf.filling = false;
        buf.length = 0;
        buf.extensionOffset = 0;
        if (this.userDataAccumulator != null) {
            this.userDataAccumulator.reset();
        }
        this.totalBytesRead = 0L;
        this.hasPictureStarted = false;
        this.pendingTimeUs = TIME_UNSET;
        this.currentTimeUs = TIME_UNSET;
    }

    @Override
    public void consume(ParsableByteArray data) {
        byte[] bytes;
        int offset;
        int length;
        long totalBytes;
        int result;
        int i2;
        int consumed;

        Assertions.checkStateNotNull(this.trackOutput);

        offset = data.position;
        length = data.limit;
        bytes = data.data;

        totalBytes = this.totalBytesRead;
        this.totalBytesRead = totalBytes + (long) (length - offset);
        // The chunk is output before parsing. Sample metadata below refers back to these bytes by
        // size and by offset from the end of the data written so far.
        this.trackOutput.appendData(length - offset, data);

        while (true) {
            result = NalUnitUtil.findStartCode(bytes, offset, length, this.prefixFlags);
            if (result == length) {
                break;
            }
            i2 = result + 3;
            int startCode = 255 & data.data[i2];

            // This is negative when part of the prefix arrived in an earlier chunk and was already
            // appended. That many bytes are then taken back off the buffers.
            consumed = result - offset;

            if (!this.hasSequenceHeader) {
                if (consumed > 0) {
                    this.startCodeBuffer.append(bytes, offset, result);
                }
                int passedBytes;
                if (consumed < 0) {
                    passedBytes = -consumed;
                } else {
                    passedBytes = 0;
                }
                int state = 0;

                // While capturing, the first 181 start code is kept as the extension, and
                // extensionOffset records where it begins. Any other start code, or a second
                // extension, ends the capture and triggers decoding.
                if (this.startCodeBuffer.filling) {
                    StartCodeBuffer buf = this.startCodeBuffer;
                    int newLength = buf.length - passedBytes;
                    buf.length = newLength;
                    if (buf.extensionOffset == 0 && startCode == 181) {
                        buf.extensionOffset = newLength;
                        buf.append(StartCodeBuffer.START_CODE, 0, 3);
                    } else {
                        state = 1;
                        buf.filling = false;
                    }
                } else {
                    if (startCode == 179) {
                        this.startCodeBuffer.filling = true;
                    }
                    StartCodeBuffer buf = this.startCodeBuffer;
                    // Bytes were appended only up to the prefix, so the three prefix bytes come
                    // from START_CODE. The next pass appends from the code byte onward.
                    buf.append(StartCodeBuffer.START_CODE, 0, 3);
                }

                if (state != 0) {
                    Pair<Format, Long> result2;
                    String id = this.formatId;
                    // getClass() throws NullPointerException if createTracks has not yet set
                    // formatId.
                    id.getClass();

                    byte[] headerCopy = Arrays.copyOf(this.startCodeBuffer.data, this.startCodeBuffer.length);

                    // Width is byte 4 plus the top nibble of byte 5, and height is the low nibble
                    // of byte 5 plus byte 6. For example, bytes 2D 02 40 give 0x2D0 = 720 wide and
                    // 0x240 = 576 high.
                    int v = (255 & headerCopy[4]) << 4 | (240 & headerCopy[5]) >> 4;
                    int h = ((15 & headerCopy[5]) << 8) | (255 & headerCopy[6]);

                    int aspectByte = 240 & headerCopy[7];
                    float pixelAspect = 1.0f;

                    // The upper nibble of byte 7 picks a display ratio, which is scaled by height
                    // over width. For 0x30 at 720x576: 576*16 / (720*9) = 9216 / 6480, about 1.42.
                    // Other values keep 1.0.
                    if (aspectByte != 0x20) {
                        if (aspectByte == 0x30) {
                            pixelAspect = (h * 16.0f) / (v * 9.0f);
                        } else if (aspectByte == 0x40) {
                            pixelAspect = (h * 121.0f) / (v * 100.0f);
                        }
                    } else {
                        pixelAspect = (h * 4.0f) / (v * 3.0f);
                    }

                    FormatBuilder builder = new FormatBuilder();
                    builder.id = id;
                    builder.sampleMimeType = "video/mpeg2";
                    builder.width = v;
                    builder.height = h;
                    builder.pixelAspectRatio = pixelAspect;
                    builder.initializationData = Collections.singletonList(headerCopy);
                    Format format = new Format(builder);

                    // A code of 0, or one above 8, leaves frameDuration at 0, so later picture
                    // times don't advance.
                    int frameRateIndex = (15 & headerCopy[7]) - 1;
                    long frameDuration = 0L;
                    if (frameRateIndex >= 0) {
                        double[] rates = FRAME_RATES;
                        if (frameRateIndex < rates.length) {
                            double rate = rates[frameRateIndex];
                            // Two fields from byte 9 past extensionOffset scale the rate by
                            // (rem+1)/(qual+1) when they differ. For example, rem 1 and qual 0
                            // turn 25.0 into 50.0, giving 20_000 us.
                            byte extByte = headerCopy[this.startCodeBuffer.extensionOffset + 9];
                            int rem = (extByte & 96) >> 5;
                            int qual = extByte & 31;
                            if (rem != qual) {
                                rate *= (rem + 1.0d) / ((double)(qual + 1));
                            }
                            frameDuration = (long)((double)1_000_000 / rate);
                        }
                    }

                    result2 = Pair.create(format, frameDuration);
                    this.trackOutput.format(result2.first);
                    this.frameDurationUs = (Long) result2.second;
                    this.hasSequenceHeader = true;
                }
            }

            if (this.userDataAccumulator != null) {
                int passedBytes;
                if (consumed > 0) {
                    this.userDataAccumulator.append(bytes, offset, result);
                    passedBytes = 0;
                } else {
                    passedBytes = -consumed;
                }
                if (this.userDataAccumulator.finish(passedBytes)) {
                    byte[] userData = this.userDataAccumulator.data;
                    int unescaped = NalUnitUtil.unescape(this.userDataAccumulator.length, userData);
                    int sdkInt = PlatformUtil.sdkInt;
                    byte[] buffer = this.userDataAccumulator.data;
                    ParsableByteArray userBuf = this.userDataBuffer;
                    userBuf.reset(unescaped, buffer);

                    long currentTime = this.currentTimeUs;
                    this.dataSource.consume(currentTime, userBuf);
                }

                // A new unit opens only at start code 178, and only when the byte at result + 2 is
                // 1.
                if (startCode == 178 && data.data[result + 2] == 1) {
                    this.userDataAccumulator.start(startCode);
                }
            }

            if (startCode != 0 && startCode != 179) {
                if (startCode == 184) {
                    this.isGopStart = true;
                }
            } else {
                // These are the chunk's bytes from this prefix to its end; they belong to the new
                // unit. Example: totalBytesRead 10_000, sample start 6_000 and 400 trailing bytes
                // give a size of 3_600 and an offset of 400.
                int lastOffset = length - result;

                if (this.lastWasPicture && this.hasSequenceHeader) {
                    long currentTime = this.currentTimeUs;
                    if (currentTime != TIME_UNSET) {
                        // Flag 1 is written only if a 184 start code was seen since this sample
                        // opened.
                        int flags = this.isGopStart ? 1 : 0;
                        int deltaBytes = (int) (this.totalBytesRead - this.lastPictureStartPosition);
                        deltaBytes -= lastOffset;
                        this.trackOutput.sampleMetadata(currentTime, flags, deltaBytes, lastOffset, null);
                    }
                }

                // A position opens for the first unit, or after a picture. A 179 header followed
                // by a picture therefore forms one sample, because that picture doesn't reopen it.
                if (!this.hasPictureStarted || this.lastWasPicture) {
                    this.lastPictureStartPosition = this.totalBytesRead - lastOffset;

                    long pending = this.pendingTimeUs;
                    // The seek time wins if one is pending; otherwise the time advances by one
                    // frame, so 0 becomes 40_000 at 25 fps. If neither time is known, it stays
                    // unset.
                    if (pending == TIME_UNSET) {
                        long current = this.currentTimeUs;
                        if (current == TIME_UNSET) {
                            pending = TIME_UNSET;
                        } else {
                            pending = current + this.frameDurationUs;
                        }
                    }
                    this.currentTimeUs = pending;
                    this.isGopStart = false;
                    this.pendingTimeUs = TIME_UNSET;
                    this.hasPictureStarted = true;
                }
                this.lastWasPicture = startCode == 0;
            }

            // Resumes at the code byte, so the next search can't return the same prefix.
            offset = i2;
        }

        // Trailing bytes continue an open header or user-data unit into the next chunk.
        if (!this.hasSequenceHeader) {
            this.startCodeBuffer.append(bytes, offset, length);
        }
        if (this.userDataAccumulator != null) {
            this.userDataAccumulator.append(bytes, offset, length);
        }
    }

    @Override
    public void createTracks(PlayerControl playerControl, IdGenerator2 idGenerator) {
        // Advances the generator, then takes its id for the format and its counter for the track.
        // checkGenerated is called before each read.
        idGenerator.nextId();
        idGenerator.checkGenerated();
        this.formatId = idGenerator.id;
        idGenerator.checkGenerated();
        this.trackOutput = playerControl.createTrack(idGenerator.counter, 2);

        if (this.dataSource != null) {
            this.dataSource.createTracks(playerControl, idGenerator);
        }
    }

    @Override
    public void seek(int i, long j) {
        // Only the time is kept; the next picture to open takes it as its timestamp.
        this.pendingTimeUs = j;
    }

    @Override
    public void release() {
    }

    public TrackOutput trackOutput;
    public long frameDurationUs;
    public long totalBytesRead;
    public long lastPictureStartPosition;
    public String formatId;
    public boolean hasSequenceHeader;
    public boolean hasPictureStarted;
    public boolean lastWasPicture;
    public boolean isGopStart;
    public long currentTimeUs;
}
