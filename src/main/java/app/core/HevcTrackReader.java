/*
 * Takes an HEVC byte stream in chunks, passes every byte to the track output, and scans the same
 * bytes for NAL unit starts with u12.b. VPS, SPS and PPS units are collected until all three are
 * complete; they are then joined into initialization data, and the format is built and sent once.
 * Prefix and suffix SEI units are unescaped and handed to ApiClient.consumeSei for the extra
 * outputs. nalState follows slice and prefix units to find sample boundaries, then reports each
 * sample's time, keyframe flag, size and offset to its output. d must run before b because it
 * creates output and nalState; c updates the sample time, and a clears the scan state.
 */
package app.core;

import java.util.Collections;

/**
 * Parses a continuous HEVC byte stream and extracts individual frames.
 */
@SuppressWarnings("ConstantConditions")
public final class HevcTrackReader implements w50 {

  /**
   * Extra track outputs: created in d and fed SEI payloads in b.
   */
  public final ControllerHolder outputs;
  public final NalBuffer vps;
  public final NalBuffer sps;
  public final NalBuffer pps;
  public final NalBuffer prefixSei;
  public final NalBuffer suffixSei;
  /**
   * Three-element scan state passed to u12.b. It persists between calls to b and is cleared by a.
   */
  public final boolean[] prefixFlags;

  /**
   * Running count of every byte passed to b, used to turn chunk offsets into absolute stream
   * positions.
   */
  public long totalBytes;
  /**
   * Set once the format has been sent; after that the parameter-set buffers are no longer started
   * or fed.
   */
  public boolean csdSent;
  /**
   * Long.MIN_VALUE + 1 is the marker compared against throughout to mean that no time is set.
   */
  public long sampleTimeUs;

  public String trackId;
  public c13 output;
  public NalFlagState nalState;
  public final ByteArrayReader seiBuffer;

  /**
   * @param outputs Holder of the track outputs that receive SEI data.
   */
  public HevcTrackReader(ControllerHolder outputs) {
    this.outputs = outputs;
    prefixFlags = new boolean[3];
    // In HEVC, types 32, 33 and 34 are VPS, SPS and PPS, and types 39 and 40 are prefix and suffix
    // SEI.
    vps = new NalBuffer(32);
    sps = new NalBuffer(33);
    pps = new NalBuffer(34);
    prefixSei = new NalBuffer(39);
    suffixSei = new NalBuffer(40);
    sampleTimeUs = -9223372036854775807L;
    seiBuffer = new ByteArrayReader();
  }

  @Override
  public final void a() {
    totalBytes = 0;
    sampleTimeUs = -9223372036854775807L;
    // Reset all parsing state.
    u12.a(prefixFlags);
    vps.reset();
    sps.reset();
    pps.reset();
    prefixSei.reset();
    suffixSei.reset();
    if (nalState != null) {
      nalState.awaitingSliceFlag = false;
      nalState.isFirstSlice = false;
      nalState.isFirstPrefix = false;
      nalState.readingSample = false;
      nalState.readingPrefix = false;
    }
  }

  @Override
  public final void b(ByteArrayReader data) {
    Assertions.checkStateNotNull(output);
    while (true) {
      int limit = data.limit;
      int offset = data.position;
      int bytesLeft = limit - offset;
      if (bytesLeft <= 0) {
        return;
      }
      byte[] dataArray = data.data;
      // Append the data to the buffer.
      totalBytes += bytesLeft;
      // The whole chunk goes to the output before scanning, which is why sample sizes and offsets
      // below are computed from absolute positions.
      output.e(bytesLeft, data);
      // Scan the appended data, processing NAL units as they are encountered
      while (offset < limit) {
        int nalUnitOffset = u12.b(dataArray, offset, limit, prefixFlags);
        if (nalUnitOffset == limit) {
          // We've scanned to the end of the data without finding the start of another NAL unit.
          appendNalData(dataArray, offset, limit);
          return;
        }
        // We've seen the start of a NAL unit of the following type.
        int nalUnitType = (dataArray[nalUnitOffset + 3] & 0x7E) >> 1;
        // This is the number of bytes from the current offset to the start of the next NAL unit.
        // It may be negative if the NAL unit started in the previously consumed data.
        int lengthToNalUnit = nalUnitOffset - offset;
        if (lengthToNalUnit > 0) {
          appendNalData(dataArray, offset, nalUnitOffset);
        }
        int bytesWrittenPastPosition = limit - nalUnitOffset;
        // Example: totalBytes 5000 with 200 bytes from the start code to limit puts the NAL at
        // 4800. A negative lengthToNalUnit means the start code began in the previous chunk, and
        // headerDataLength tells the buffers how many collected bytes to drop.
        long absolutePositionOfNalUnit = totalBytes - bytesWrittenPastPosition;
        int headerDataLength = lengthToNalUnit < 0 ? -lengthToNalUnit : 0;
        long pesTimeUs =  sampleTimeUs;
        NalFlagState fileStarted = nalState;
        boolean calledSampleStart = csdSent;
        // output a sample if the NAL unit starts or finishes one
        if (fileStarted.readingPrefix && fileStarted.isFirstSlice) {
          fileStarted.sampleIsKeyframe = fileStarted.nalUnitIsKeyframe;
          fileStarted.readingPrefix = false;
        } else if (fileStarted.isFirstPrefix || fileStarted.isFirstSlice) {
          if (calledSampleStart && fileStarted.readingSample) {
            int nalUnitBytesRead =
                (int) (absolutePositionOfNalUnit - fileStarted.nalUnitPosition);
            if (fileStarted.sampleTimeUs != -9223372036854775807L) {
              fileStarted.output.a(
                  fileStarted.sampleTimeUs,
                  fileStarted.sampleIsKeyframe ? 1 : 0,
                  (int) (fileStarted.nalUnitPosition - fileStarted.samplePosition),
                  nalUnitBytesRead + bytesWrittenPastPosition,
                  null);
            }
          }
          fileStarted.samplePosition = fileStarted.nalUnitPosition;
          fileStarted.sampleTimeUs = fileStarted.nalUnitTimeUs;
          fileStarted.sampleIsKeyframe = fileStarted.nalUnitIsKeyframe;
          fileStarted.readingSample = true;
        }
        // get csd data
        if (!csdSent) {
          vps.endNalUnit(headerDataLength);
          sps.endNalUnit(headerDataLength);
          pps.endNalUnit(headerDataLength);
          if (vps.completed && sps.completed && pps.completed) {
            c13 out = output;
            NalBuffer vps = this.vps;
            NalBuffer sps = this.sps;
            NalBuffer pps = this.pps;
            String trackId = this.trackId;
            byte[] csd = new byte[vps.length + sps.length + pps.length];
            System.arraycopy((byte[]) vps.data, 0, csd, 0, vps.length);
            System.arraycopy((byte[]) sps.data, 0, csd, vps.length, sps.length);
            System.arraycopy((byte[]) pps.data, 0, csd, vps.length + sps.length, pps.length);
            // SPS bytes from index 3 go to u12.c. Its result gives the codecs string through
            // HurlStack.h, and width, height and pixel ratio through anchorFlags, offset and
            // percent.
            ConstraintBounds h265Data = u12.c((byte[]) sps.data, 3, sps.length);
            String codecs = HurlStack.h(h265Data.max, h265Data.reversed,
                h265Data.min, h265Data.maxPos, (int[]) h265Data.value, h265Data.minPos);
            Format2 m;
            FormatBuilder formatBuilder = new FormatBuilder();

            formatBuilder.id = trackId;
            formatBuilder.mimeType = "video/hevc";
            formatBuilder.codecs = codecs;
            formatBuilder.width = h265Data.anchorFlags;
            formatBuilder.height = h265Data.offset;
            formatBuilder.pixelRatio = h265Data.percent;
            formatBuilder.initializationData = Collections.singletonList(csd);

            m = new Format2(formatBuilder);
            out.b(m);

            csdSent = true;
          }
        }

        // The SEI payload is unescaped in place, then read from its first unescapedLength bytes.
        // It is tagged with the time last set through c, not with the NAL's own time.
        if (prefixSei.endNalUnit(headerDataLength)) {
          int unescapedLength = u12.e(prefixSei.length, (byte[]) prefixSei.data);
          seiBuffer.reset(unescapedLength, (byte[]) prefixSei.data);
          seiBuffer.skipBytes(5); // NAL header, start code (3)
          ApiClient.consumeSei(pesTimeUs, seiBuffer, (c13[]) outputs.trackOutputs);
        }
        if (suffixSei.endNalUnit(headerDataLength)) {
          int unescapedLength = u12.e(suffixSei.length, (byte[]) suffixSei.data);
          seiBuffer.reset(unescapedLength, (byte[]) suffixSei.data);
          seiBuffer.skipBytes(5); // NAL header, start code (3)
          ApiClient.consumeSei(pesTimeUs, seiBuffer, (c13[]) outputs.trackOutputs);
        }

        NalFlagState nalUnitData = nalState;
        // Despite its name, this local holds csdSent, so the sample emitted below is reported only
        // after the format has been sent.
        boolean sampleIsKeyframe = csdSent;
        nalUnitData.isFirstSlice = false;
        nalUnitData.isFirstPrefix = false;
        nalUnitData.nalUnitTimeUs = pesTimeUs;
        nalUnitData.nalBytesRead = 0;
        nalUnitData.nalUnitPosition = absolutePositionOfNalUnit;

        // Slices below 32 and suffix SEI do not end a sample. Other types emit any open sample
        // that is outside a prefix run, sized up to this NAL's position.
        boolean nalUnitHasHeader = nalUnitType < 32 || nalUnitType == 40;
        if (!nalUnitHasHeader) {
          if (nalUnitData.readingSample && !nalUnitData.readingPrefix) {
            if (sampleIsKeyframe && nalUnitData.sampleTimeUs != -9223372036854775807L) {
              nalUnitData.output.a(
                  nalUnitData.sampleTimeUs,
                  nalUnitData.sampleIsKeyframe ? 1 : 0,
                  (int) (absolutePositionOfNalUnit - nalUnitData.samplePosition),
                  bytesWrittenPastPosition,
                  null);
            }
            nalUnitData.readingSample = false;
          }
          // Types 32 to 35 and 39 form a run of prefix units; isFirstPrefix is true only for the
          // first unit of a run.
          if (nalUnitType >= 32 && nalUnitType <= 35 || nalUnitType == 39) {
            nalUnitData.isFirstPrefix = !nalUnitData.readingPrefix;
            nalUnitData.readingPrefix = true;
          }
        }
        // Types 16 to 21 are HEVC random-access slices. Those and types 0 to 9 need their
        // first-slice flag read by appendNalData.
        nalUnitData.nalUnitIsKeyframe = nalUnitType >= 16 && nalUnitType <= 21;
        nalUnitData.awaitingSliceFlag =
            nalUnitData.nalUnitIsKeyframe || nalUnitType <= 9;

        if (!csdSent) {
          vps.startNalUnit(nalUnitType);
          sps.startNalUnit(nalUnitType);
          pps.startNalUnit(nalUnitType);
        }
        prefixSei.startNalUnit(nalUnitType);
        suffixSei.startNalUnit(nalUnitType);
        // Continue scanning the data.
        offset = nalUnitOffset + 3;
      }
    }
  }

  @Override
  public final void e() {}

  @Override
  public final void c(int sequenceNumber, long time) {
    if (time != -9223372036854775807L) {
      sampleTimeUs = time;
    }
  }

  @Override
  public final void d(PlayerControl extractorOutput, IdGenerator2 idPackagedId) {
    idPackagedId.nextId();
    idPackagedId.checkGenerated();
    trackId = idPackagedId.id;
    idPackagedId.checkGenerated();
    output = extractorOutput.createTrack(idPackagedId.counter, 2);
    nalState = new NalFlagState(output);
    outputs.createTracks(extractorOutput, idPackagedId);
  }

  /**
   * Appends NAL unit data to the slice state and to the parameter set and SEI buffers.
   *
   * @param data Array containing the data.
   * @param start Start position (inclusive) of the data.
   * @param end End position (exclusive) of the data.
   */
  public final void appendNalData(byte[] data, int start, int end) {
    NalFlagState nalUnit;
    NalFlagState state = nalState;
    // The first-slice flag is the top bit of the byte after the 2-byte header. If a chunk ends
    // before that byte, nalBytesRead carries the shortfall: with one byte available, headerOffset
    // is start + 2, which is at or past end, so nalBytesRead becomes 1 and the next call reads at
    // start + 1.
    if (state.awaitingSliceFlag) {
      nalUnit = state;
      int headerOffset = start + 2 - nalUnit.nalBytesRead;
      if (headerOffset < end) {
        nalUnit.isFirstSlice = (data[headerOffset] & 0x80) != 0;
        nalUnit.awaitingSliceFlag = false;
      } else {
        nalUnit.nalBytesRead += end - start;
      }
    }
    if (!csdSent) {
      vps.appendToNalUnit(data, start, end);
      sps.appendToNalUnit(data, start, end);
      pps.appendToNalUnit(data, start, end);
    }
    prefixSei.appendToNalUnit(data, start, end);
    suffixSei.appendToNalUnit(data, start, end);
  }
}
