/*
 * Parses an H.264 (video/avc) elementary stream from byte chunks into timed samples for one track.
 * consume hands each chunk to the output whole, then scans it for start codes; the bytes between
 * start codes go to appendNalData, which fills the SPS, PPS and SEI collectors and the
 * SampleReader's slice-header buffer. When both parameter sets are complete the track format is
 * built and set, SEI payloads go to the descriptor's outputs, and each new picture boundary emits
 * metadata for the previous sample with its byte size and keyframe flag. packetStarted supplies
 * times and keyframe hints, createTracks must run before consume, and reset drops all partial
 * state.
 */
package app.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

public final class H264Reader implements ElementaryStreamReader {
    /**
     * Set once the first complete SPS and PPS pair has produced the track format; until then no
     * sample metadata is output.
     */
    public boolean formatSet;
    public TrackOutput output;
    /**
     * Keyframe hint from packet flags; it is OR-ed across packets and cleared only once a unit
     * sets the sample keyframe flag.
     */
    public boolean pendingKeyframe;
    /**
     * Time for units starting from now on; -9223372036854775807 marks it unset, and samples whose
     * time is still unset are never output.
     */
    public long pendingTimeUs;
    public SampleReader sampleReader;
    public final ParsableByteArray scratch;
    public final NalBuffer seiBuffer;
    /**
     * Count of all bytes consumed since reset, used to turn positions inside a chunk into absolute
     * stream offsets.
     */
    public long totalBytes;
    public final Descriptor trackHolder;
    public final boolean includesPadding;
    public final boolean hasTimeOffset;
    public String language;
    /**
     * Start-code matching state kept by NalUnitUtil across calls, so a start code split between
     * two chunks is still found.
     */
    public final boolean[] prefixFlags = new boolean[3];
    /**
     * Collectors keyed by NAL type: 7 is SPS, 8 is PPS, and the one built in the constructor with
     * 6 is SEI.
     */
    public final NalBuffer spsBuffer = new NalBuffer(7);
    public final NalBuffer ppsBuffer = new NalBuffer(8);

    public H264Reader(Descriptor descriptor, boolean z, boolean z2) {
        this.trackHolder = descriptor;
        this.includesPadding = z;
        this.hasTimeOffset = z2;
        this.seiBuffer = new NalBuffer(6);
        this.pendingTimeUs = -9223372036854775807L;
        this.scratch = new ParsableByteArray();
    }

    /**
     * Clears byte counting, timing and every collector so parsing restarts at the next start code;
     * sampleReader is null before createTracks and is then skipped.
     */
    @Override // app.core.ElementaryStreamReader
    public final void reset() {
        this.totalBytes = 0L;
        this.pendingKeyframe = false;
        this.pendingTimeUs = -9223372036854775807L;
        NalUnitUtil.clearPrefixFlags(this.prefixFlags);
        this.spsBuffer.reset();
        this.ppsBuffer.reset();
        this.seiBuffer.reset();
        SampleReader sampleReader = this.sampleReader;
        if (sampleReader != null) {
            sampleReader.hasPendingSlice = false;
            sampleReader.hasPrevious = false;
            SampleState sampleState = sampleReader.current;
            sampleState.hasSliceType = false;
            sampleState.valid = false;
        }
    }

    /**
     * Takes the next id from the generator, keeps its string form in language for the format and
     * its numeric counter as the track id, then lets the descriptor create its own outputs from
     * the same generator. Must run before consume, which asserts that the output exists.
     */
    @Override // app.core.ElementaryStreamReader
    public final void createTracks(PlayerControl playerControl, IdGenerator2 idGenerator2) {
        idGenerator2.nextId();
        idGenerator2.checkGenerated();
        this.language = idGenerator2.id;
        idGenerator2.checkGenerated();
        TrackOutput trackOutputTrack = playerControl.createTrack(idGenerator2.counter, 2);
        this.output = trackOutputTrack;
        this.sampleReader = new SampleReader(trackOutputTrack, this.includesPadding, this.hasTimeOffset);
        this.trackHolder.initializeTracks(playerControl, idGenerator2);
    }

    /**
     * A time equal to the unset value leaves the previous time in place; flag bit value 2 adds a
     * keyframe hint that stays until it is used.
     */
    @Override // app.core.ElementaryStreamReader
    public final void packetStarted(int i, long j) {
        if (j != -9223372036854775807L) {
            this.pendingTimeUs = j;
        }
        this.pendingKeyframe |= (i & 2) != 0;
    }

    /**
     * Nothing to flush here: a sample is emitted only when the next picture starts.
     */
    @Override // app.core.ElementaryStreamReader
    public final void packetFinished() {
    }

    @Override // app.core.ElementaryStreamReader
    public final void consume(ParsableByteArray parsableByteArray) {
        Assertions.checkNotNull(this.output);
        int padding = ByteArrays.bufferPadding;
        int iPosition = parsableByteArray.position;
        int iLimit = parsableByteArray.limit;
        byte[] bArr = parsableByteArray.data;
        long j = this.totalBytes;
        int i = iLimit - iPosition;
        // totalBytes is advanced for the whole chunk before scanning, so it points at the chunk
        // end and every offset below is counted back from it.
        this.totalBytes = j + i;
        // All bytes go to the output at once; the sample metadata written later refers back into
        // this appended data by size and offset.
        this.output.appendData(i, parsableByteArray);
        while (true) {
            // Gives the offset of the next three-byte start code, or iLimit when none is left in
            // the chunk.
            int unit = NalUnitUtil.findNalUnit(bArr, iPosition, iLimit, this.prefixFlags);
            // The tail without a start code still belongs to the current unit, so it goes to the
            // collectors before returning.
            if (unit == iLimit) {
                appendNalData(bArr, iPosition, iLimit);
                return;
            }
            int i2 = unit + 3;
            // The byte after the 00 00 01 prefix is the NAL header, and its low five bits are the
            // unit type.
            int i3 = (bArr[i2] & 31) >> 0;
            // i4 is how much of the current unit lies before this start code; when the start code
            // began in the previous chunk i4 is negative, and i6 = -i4 prefix bytes that already
            // reached the collectors are discarded.
            int i4 = unit - iPosition;
            if (i4 > 0) {
                appendNalData(bArr, iPosition, unit);
            }
            // Absolute offset of this start code: with totalBytes 1000, iLimit 200 and unit 150,
            // i5 is 50 and j2 is 950.
            int i5 = iLimit - unit;
            long j2 = this.totalBytes - ((long) i5);
            int i6 = i4 < 0 ? -i4 : 0;
            long j3 = this.pendingTimeUs;
            boolean z3 = this.formatSet;
            NalBuffer nalBuffer = this.ppsBuffer;
            NalBuffer nalBuffer2 = this.spsBuffer;
            // Parameter sets are collected until the format is set, and after that only while the
            // reader's seenIdr flag is on.
            if (!z3 || this.sampleReader.seenIdr) {
                // discardPrefix ends the unit in each collector, whose complete flag then says
                // whether it holds a full SPS or PPS.
                nalBuffer2.discardPrefix(i6);
                nalBuffer.discardPrefix(i6);
                if (!this.formatSet) {
                    // The format needs both sets; if only one has finished, it stays buffered
                    // until the other completes at a later start code.
                    if (nalBuffer2.complete && nalBuffer.complete) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(Arrays.copyOf((byte[]) nalBuffer2.data, nalBuffer2.length));
                        arrayList.add(Arrays.copyOf((byte[]) nalBuffer.data, nalBuffer.length));
                        SpsInfo spsInfoParseSpsNalUnit = NalUnitUtil.parseSpsNalUnit((byte[]) nalBuffer2.data, 3, nalBuffer2.length);
                        byte[] bArr2 = (byte[]) nalBuffer.data;
                        int i7 = nalBuffer.length;
                        BitBuffer bitBuffer = new BitBuffer(bArr2, 4, i7);
                        // Per H.264 the PPS fields read are its own id, the id of the SPS it uses,
                        // a skipped entropy coding flag and the bottom-field picture order flag.
                        int iReadUeV = bitBuffer.readUeV();
                        int iReadUeV2 = bitBuffer.readUeV();
                        bitBuffer.advanceBit();
                        boolean zReadBit = bitBuffer.readBit();
                        PpsInfo ppsInfo = new PpsInfo(iReadUeV, iReadUeV2, zReadBit);
                        TrackOutput trackOutput = this.output;
                        String str = this.language;
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.id = str;
                        formatBuilder.sampleMimeType = "video/avc";
                        // The codec string is built from profile, constraint flags and level as
                        // two-digit hex, e.g. 100, 0 and 40 give avc1.640028, and it is stored in
                        // the builder's language field; width and height go into channelCount and
                        // sampleRate.
                        formatBuilder.language = String.format("avc1.%02X%02X%02X", spsInfoParseSpsNalUnit.profileIdc, spsInfoParseSpsNalUnit.constraintFlags, spsInfoParseSpsNalUnit.levelIdc);
                        formatBuilder.channelCount = spsInfoParseSpsNalUnit.width;
                        formatBuilder.sampleRate = spsInfoParseSpsNalUnit.height;
                        formatBuilder.pixelAspectRatio = spsInfoParseSpsNalUnit.pixelWidthHeightRatio;
                        formatBuilder.initializationData = arrayList;
                        trackOutput.setFormat(new ServerConfig(formatBuilder));
                        this.formatSet = true;
                        SampleReader sampleReader = this.sampleReader;
                        // Parameter sets are registered by id so that slice headers can look them
                        // up in appendNalData.
                        sampleReader.spsById.append(spsInfoParseSpsNalUnit.id, spsInfoParseSpsNalUnit);
                        sampleReader.ppsById.append(iReadUeV, ppsInfo);
                        // Resetting both collectors lets them accept the next SPS and PPS.
                        nalBuffer2.reset();
                        nalBuffer.reset();
                    }
                } else if (nalBuffer2.complete) {
                    SpsInfo spsInfoParseSpsNalUnit2 = NalUnitUtil.parseSpsNalUnit((byte[]) nalBuffer2.data, 3, nalBuffer2.length);
                    SampleReader sampleReader2 = this.sampleReader;
                    sampleReader2.spsById.append(spsInfoParseSpsNalUnit2.id, spsInfoParseSpsNalUnit2);
                    nalBuffer2.reset();
                } else if (nalBuffer.complete) {
                    byte[] bArr3 = (byte[]) nalBuffer.data;
                    int i8 = nalBuffer.length;
                    BitBuffer bitBuffer2 = new BitBuffer(bArr3, 4, i8);
                    int iReadUeV3 = bitBuffer2.readUeV();
                    int iReadUeV4 = bitBuffer2.readUeV();
                    bitBuffer2.advanceBit();
                    boolean zReadBit2 = bitBuffer2.readBit();
                    PpsInfo ppsInfo2 = new PpsInfo(iReadUeV3, iReadUeV4, zReadBit2);
                    SampleReader sampleReader3 = this.sampleReader;
                    sampleReader3.ppsById.append(iReadUeV3, ppsInfo2);
                    nalBuffer.reset();
                }
            }
            // A complete SEI unit is unescaped into scratch, its first four bytes are skipped, and
            // its payload goes with the captured time j3 to the descriptor's outputs.
            if (this.seiBuffer.discardPrefix(i6)) {
                byte[] bArr4 = (byte[]) this.seiBuffer.data;
                int iUnescapedLength = NalUnitUtil.unescapedLength(this.seiBuffer.length, bArr4);
                byte[] bArr5 = (byte[]) this.seiBuffer.data;
                ParsableByteArray parsableByteArray2 = this.scratch;
                parsableByteArray2.setData(iUnescapedLength, bArr5);
                parsableByteArray2.skipBytes(4);
                DeviceInfo.consumeSei(j3, parsableByteArray2, (TrackOutput[]) this.trackHolder.outputs);
            }
            SampleReader sampleReader4 = this.sampleReader;
            boolean z4 = this.formatSet;
            boolean z = this.pendingKeyframe;
            // A new access unit starts at a delimiter or at the first slice of a new picture
            boolean isNewPicture;
            // Type 9 is an access unit delimiter and always starts a new picture; for other units,
            // slice headers are compared only when seenIdr is on.
            if (sampleReader4.nalType != 9) {
                if (!sampleReader4.seenIdr) {
                    isNewPicture = false;
                } else {
                    SampleState current = sampleReader4.current;
                    SampleState previous = sampleReader4.previous;
                    // A slice whose header never finished parsing cannot start a picture, while a
                    // parsed slice with no earlier parsed slice always does.
                    if (!current.valid) {
                        isNewPicture = false;
                    } else if (!previous.valid) {
                        isNewPicture = true;
                    } else {
                        SpsInfo currentSps = current.sps;
                        Assertions.checkNotNull(currentSps);
                        SpsInfo previousSps = previous.sps;
                        Assertions.checkNotNull(previousSps);
                        int currentPocType = currentSps.picOrderCountType;
                        int previousPocType = previousSps.picOrderCountType;
                        // These tests follow the H.264 rules for the first slice of a new picture:
                        // a change in frame number, PPS id, field structure, reference status to
                        // or from zero, picture order count values or IDR state.
                        isNewPicture = current.frameNum != previous.frameNum
                                || current.ppsId != previous.ppsId
                                || current.fieldPic != previous.fieldPic
                                || (current.hasBottomFlag && previous.hasBottomFlag && current.bottomField != previous.bottomField)
                                || (current.refIdc != previous.refIdc && (current.refIdc == 0 || previous.refIdc == 0))
                                || (currentPocType == 0 && previousPocType == 0 && (current.pocLsb != previous.pocLsb || current.deltaPocBottom != previous.deltaPocBottom))
                                || (currentPocType == 1 && previousPocType == 1 && (current.deltaPoc0 != previous.deltaPoc0 || current.deltaPoc1 != previous.deltaPoc1))
                                || current.idr != previous.idr
                                || (current.idr && current.idrPicId != previous.idrPicId);
                    }
                }
            } else {
                isNewPicture = true;
            }
            if (isNewPicture) {
                // No sample is emitted before the format is set or before a first sample has
                // begun.
                if (z4 && sampleReader4.hasPrevious) {
                    long j4 = sampleReader4.timeUs;
                    // timeUs and previousTimeUs hold byte offsets, and the sample ends where the
                    // unit that just finished began. E.g. a sample starting at 500, that unit at
                    // 800 and this start code at 950 with 50 bytes left give a size of 300 and a
                    // trailing offset of 150 + 50 = 200 bytes already appended after the sample.
                    int i9 = (int) (j2 - j4);
                    int i10 = i5 + i9;
                    long j5 = sampleReader4.previousPtsUs;
                    if (j5 != -9223372036854775807L) {
                        sampleReader4.output.outputSample(j5, sampleReader4.sampleKeyframe ? 1 : 0, (int) (j4 - sampleReader4.previousTimeUs), i10, null);
                    }
                }
                // The unit that just finished becomes the first unit of the next sample, carrying
                // its byte offset and time.
                sampleReader4.previousTimeUs = sampleReader4.timeUs;
                sampleReader4.previousPtsUs = sampleReader4.ptsUs;
                sampleReader4.sampleKeyframe = false;
                sampleReader4.hasPrevious = true;
            }
            if (sampleReader4.seenNonIdr) {
                SampleState sampleState = sampleReader4.current;
                if (!sampleState.hasSliceType) {
                    z = false;
                } else {
                    int i11 = sampleState.sliceType;
                    z = i11 == 7 || i11 == 2;
                }
            }
            int i12 = sampleReader4.nalType;
            // An IDR slice (type 5) is always a keyframe and a non-IDR slice (type 1) only when z
            // allows it; once the sample is marked, the packet hint is spent.
            if (sampleReader4.sampleKeyframe |= i12 == 5 || (z && i12 == 1)) {
                this.pendingKeyframe = false;
            }
            long j6 = this.pendingTimeUs;
            // The collectors are told the type of the unit starting here so they can begin
            // collecting it.
            if (!this.formatSet || this.sampleReader.seenIdr) {
                nalBuffer2.onNalType(i3);
                nalBuffer.onNalType(i3);
            }
            this.seiBuffer.onNalType(i3);
            SampleReader sampleReader5 = this.sampleReader;
            sampleReader5.nalType = i3;
            // State for the unit starting here: its type, the pending time and its absolute
            // offset.
            sampleReader5.ptsUs = j6;
            sampleReader5.timeUs = j2;
            // For slice units (5 IDR, 1 non-IDR, 2 partition A), the parsed state moves into
            // previous and a cleared current is prepared; hasPendingSlice makes appendNalData
            // collect header bytes for it.
            if ((sampleReader5.seenNonIdr && i3 == 1) || (sampleReader5.seenIdr && (i3 == 5 || i3 == 1 || i3 == 2))) {
                SampleState sampleState2 = sampleReader5.previous;
                sampleReader5.previous = sampleReader5.current;
                sampleReader5.current = sampleState2;
                sampleState2.hasSliceType = false;
                sampleState2.valid = false;
                sampleReader5.bufferLength = 0;
                sampleReader5.hasPendingSlice = true;
            }
            // Scanning resumes at the header byte, so that byte is included in the bytes appended
            // for the new unit.
            iPosition = i2;
        }
    }

    /**
     * Feeds bytes of the current unit to the collectors and, while a slice header is pending,
     * accumulates them and retries parsing. Any early return leaves hasPendingSlice set, so
     * parsing starts over once more bytes arrive.
     */
    public final void appendNalData(byte[] bArr, int i, int i2) {
        if (!this.formatSet || this.sampleReader.seenIdr) {
            this.spsBuffer.append(bArr, i, i2);
            this.ppsBuffer.append(bArr, i, i2);
        }
        this.seiBuffer.append(bArr, i, i2);
        SampleReader sampleReader = this.sampleReader;
        if (sampleReader.hasPendingSlice) {
            int i3 = i2 - i;
            byte[] bArr2 = sampleReader.buffer;
            int length = bArr2.length;
            int i4 = sampleReader.bufferLength;
            int i5 = i4 + i3;
            // The buffer grows to twice the needed size: with 128 bytes of room, 120 used and 20
            // new, it becomes 280 bytes.
            if (length < i5) {
                sampleReader.buffer = Arrays.copyOf(bArr2, i5 * 2);
            }
            System.arraycopy(bArr, i, sampleReader.buffer, sampleReader.bufferLength, i3);
            int i6 = sampleReader.bufferLength + i3;
            sampleReader.bufferLength = i6;
            byte[] bArr3 = sampleReader.buffer;
            // The bit reader is pointed at the accumulated bytes from the start on every call, so
            // each attempt parses the header afresh.
            BitBuffer bitBuffer = sampleReader.bits;
            bitBuffer.buffer = bArr3;
            bitBuffer.bitPos = 0;
            bitBuffer.bytePos = i6;
            bitBuffer.limit = 0;
            bitBuffer.assertValidOffset();
            if (bitBuffer.canRead(8)) {
                // Per H.264 the header byte holds a forbidden bit, two nal_ref_idc bits kept here
                // and five type bits skipped; then first_mb_in_slice is read and discarded before
                // slice_type.
                bitBuffer.advanceBit();
                int iReadBits = bitBuffer.readBits(2);
                bitBuffer.skipBits(5);
                if (bitBuffer.hasMoreGolomb()) {
                    bitBuffer.readUeV();
                    if (bitBuffer.hasMoreGolomb()) {
                        int iReadUeV = bitBuffer.readUeV();
                        // Without seenIdr only the slice type is needed, for the keyframe check in
                        // consume.
                        if (!sampleReader.seenIdr) {
                            sampleReader.hasPendingSlice = false;
                            SampleState sampleState = sampleReader.current;
                            sampleState.sliceType = iReadUeV;
                            sampleState.hasSliceType = true;
                            return;
                        }
                        if (bitBuffer.hasMoreGolomb()) {
                            int iReadUeV2 = bitBuffer.readUeV();
                            SparseArray sparseArray = sampleReader.ppsById;
                            // A slice naming an unknown PPS id stops parsing for this slice, and
                            // its state stays invalid.
                            if (sparseArray.indexOfKey(iReadUeV2) < 0) {
                                sampleReader.hasPendingSlice = false;
                            } else {
                                PpsInfo ppsInfo = (PpsInfo) sparseArray.get(iReadUeV2);
                                SpsInfo spsInfo = (SpsInfo) sampleReader.spsById.get(ppsInfo.firstId);
                                // Separate colour planes put a two-bit colour plane id before
                                // frame_num.
                                if (spsInfo.separateColourPlane) {
                                    if (!bitBuffer.canRead(2)) {
                                        return;
                                    } else {
                                        bitBuffer.skipBits(2);
                                    }
                                }
                                int i8 = spsInfo.frameNumBits;
                                if (bitBuffer.canRead(i8)) {
                                    int iReadBits2 = bitBuffer.readBits(i8);
                                    boolean z = false;
                                    boolean z3 = false;
                                    boolean z4 = false;
                                    // Without frame_mbs_only a field flag follows and, when it is
                                    // set, a bottom-field flag; hasBottomFlag records that the
                                    // second flag was read.
                                    if (!spsInfo.frameMbsOnly) {
                                        if (!bitBuffer.canRead(1)) {
                                            return;
                                        }
                                        z = bitBuffer.readBit();
                                        if (z) {
                                            if (!bitBuffer.canRead(1)) {
                                                return;
                                            }
                                            boolean zReadBit = bitBuffer.readBit();
                                            z4 = true;
                                            z3 = zReadBit;
                                        }
                                    }
                                    // Only IDR slices (type 5) carry idr_pic_id.
                                    boolean z5 = sampleReader.nalType == 5;
                                    int iReadUeV3 = 0;
                                    if (z5) {
                                        if (!bitBuffer.hasMoreGolomb()) {
                                            return;
                                        }
                                        iReadUeV3 = bitBuffer.readUeV();
                                    }
                                    boolean z6 = ppsInfo.bottomFieldPicOrderPresent;
                                    int i9 = spsInfo.picOrderCountType;
                                    int i10 = 0;
                                    int iReadSeV = 0;
                                    int iReadBits3 = 0;
                                    int iReadUeV4 = 0;
                                    // Picture order type 0 carries an lsb of the SPS-given width
                                    // plus, for frame pictures with the PPS flag, a bottom delta;
                                    // type 1 carries one or two signed deltas unless the SPS says
                                    // they are always zero.
                                    if (i9 == 0) {
                                        int i11 = spsInfo.picOrderCountLsbBits;
                                        if (!bitBuffer.canRead(i11)) {
                                            return;
                                        }
                                        iReadBits3 = bitBuffer.readBits(i11);
                                        if (z6 && !z) {
                                            if (!bitBuffer.hasMoreGolomb()) {
                                                return;
                                            } else {
                                                iReadSeV = bitBuffer.readSeV();
                                            }
                                        }
                                    } else if (i9 == 1 && !spsInfo.deltaPicOrderAlwaysZero) {
                                        if (!bitBuffer.hasMoreGolomb()) {
                                            return;
                                        }
                                        iReadUeV4 = bitBuffer.readSeV();
                                        if (!z6 || z) {
                                            i10 = 0;
                                        } else {
                                            if (!bitBuffer.hasMoreGolomb()) {
                                                return;
                                            } else {
                                                i10 = bitBuffer.readSeV();
                                            }
                                        }
                                    }
                                    // All fields are stored together only after the whole header
                                    // has parsed, so current is never half updated.
                                    SampleState sampleState2 = sampleReader.current;
                                    sampleState2.sps = spsInfo;
                                    sampleState2.refIdc = iReadBits;
                                    sampleState2.sliceType = iReadUeV;
                                    sampleState2.frameNum = iReadBits2;
                                    sampleState2.ppsId = iReadUeV2;
                                    sampleState2.fieldPic = z;
                                    sampleState2.hasBottomFlag = z4;
                                    sampleState2.bottomField = z3;
                                    sampleState2.idr = z5;
                                    sampleState2.idrPicId = iReadUeV3;
                                    sampleState2.pocLsb = iReadBits3;
                                    sampleState2.deltaPocBottom = iReadSeV;
                                    sampleState2.deltaPoc0 = iReadUeV4;
                                    sampleState2.deltaPoc1 = i10;
                                    sampleState2.valid = true;
                                    sampleState2.hasSliceType = true;
                                    sampleReader.hasPendingSlice = false;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
