/*
 * Parses a byte stream as a state machine with three states: searching for a two-byte sync,
 * collecting a 4-byte header, and forwarding the frame body. On the first valid header it builds a
 * Format once and hands it to the track output. It appends the header and body bytes, then emits
 * one timed sample per frame. d must run before b, because b writes through trackOutput. c
 * supplies the start time, and a resets parsing without resending the format.
 */
package app.core;

public final class AdtsReader implements w50 {
    public TrackOutput trackOutput;
    public String language;
    public int bytesRead;
    public boolean hasOutputFormat;
    public boolean lastByteWasSync;
    public long frameDurationUs;
    public int frameSize;
    public int state = 0;
    public final ParsableByteArray headerScratch = new ParsableByteArray(4);
    public final m1 headerReader;
    public long timeUs;
    public final String trackId;

    public AdtsReader(String str) {
        // The first scratch byte is preset to -1 (0xFF). The sync search stores only the second
        // sync byte, at index 1, and sets bytesRead to 2, so the header read fills indexes 2 and
        // 3.
        this.headerScratch.a[0] = -1;
        this.headerReader = new m1();
        // This value marks the time as unset. c ignores it, and b emits samples only after a real
        // time replaces it.
        this.timeUs = -9223372036854775807L;
        this.trackId = str;
    }

    /**
     * hasOutputFormat and frameDurationUs are not reset here, so after a reset the format is not
     * sent again.
     */
    public final void a() {
        this.state = 0;
        this.bytesRead = 0;
        this.lastByteWasSync = false;
        this.timeUs = -9223372036854775807L;
    }

    public final void e() {
    }

    public final void c(int i, long j) {
        if (j != -9223372036854775807L) {
            this.timeUs = j;
        }
    }

    public final void b(ParsableByteArray parsableByteArray) {
        Assertions.checkStateNotNull(this.trackOutput);
        outer:
        while (true) {
            int limit = parsableByteArray.c;
            int position = parsableByteArray.b;
            // The loop ends only when no bytes remain between the two indexes read above. A
            // partial sync, header or body is continued on the next call through the state fields.
            int bytesLeft = limit - position;
            if (bytesLeft <= 0) {
                return;
            }
            int min;
            switch (this.state) {
                case 0: {
                    // Look for a frame sync: 0xFF followed by a byte with its top three bits set
                    byte[] bArr = parsableByteArray.a;
                    for (; position < limit; position++) {
                        byte current = bArr[position];
                        boolean isFirstSyncByte = (current & 255) == 255;
                        // found needs the previous byte to have been 0xFF and this byte to have
                        // its top three bits set. lastByteWasSync is a field, so a buffer ending
                        // in 0xFF followed by one starting with 0xF1 still matches at position 0.
                        boolean found = this.lastByteWasSync && (current & 224) == 224;
                        this.lastByteWasSync = isFirstSyncByte;
                        if (found) {
                            // G is given the index just past the second sync byte. lastByteWasSync
                            // is cleared so this byte cannot start another match.
                            parsableByteArray.G(position + 1);
                            this.lastByteWasSync = false;
                            this.headerScratch.a[1] = bArr[position];
                            this.bytesRead = 2;
                            this.state = 1;
                            continue outer;
                        }
                    }
                    // No sync was found in the rest of the buffer, so G is given the limit.
                    // lastByteWasSync still records whether the last byte was 0xFF.
                    parsableByteArray.G(limit);
                    break;
                }
                case 1:
                    // The header is collected in pieces of at most 4 - bytesRead bytes. Example:
                    // with bytesRead 2 and 1 byte available, one byte is stored at index 2 and the
                    // next call completes the header.
                    min = Math.min(bytesLeft, 4 - this.bytesRead);
                    parsableByteArray.d(this.headerScratch.a, this.bytesRead, min);
                    this.bytesRead += min;
                    if (this.bytesRead < 4) {
                        break;
                    }
                    this.headerScratch.G(0);
                    // If headerReader rejects the 4 scratch bytes, the search restarts in state 0.
                    // The bytes already consumed are not scanned again.
                    if (!this.headerReader.a(this.headerScratch.f())) {
                        this.bytesRead = 0;
                        this.state = 0;
                        break;
                    }
                    this.frameSize = this.headerReader.c;
                    if (!this.hasOutputFormat) {
                        // Integer division gives the per-frame step added to timeUs. Example: with
                        // g = 1024 and d = 48000, 1024000000 / 48000 = 21333.
                        long samplesUs = this.headerReader.g * 1000000L;
                        int rate = this.headerReader.d;
                        this.frameDurationUs = samplesUs / rate;
                        Format format = new Format();
                        format.id = this.language;
                        format.sampleMimeType = this.headerReader.b;
                        format.maxInputSize = 4096;
                        format.colorSpace = this.headerReader.e;
                        format.encoderDelay = rate;
                        format.mimeType = this.trackId;
                        this.trackOutput.setFormat(new ServerConfig(format));
                        this.hasOutputFormat = true;
                    }
                    this.headerScratch.G(0);
                    // The 4 header bytes are appended before any body bytes. bytesRead stays at 4,
                    // so the body count continues from there.
                    this.trackOutput.appendData(4, this.headerScratch);
                    this.state = 2;
                    break;
                case 2:
                    // frameSize includes the 4 header bytes already counted in bytesRead. Example:
                    // with frameSize 100, 96 body bytes are appended, possibly across several
                    // calls.
                    min = Math.min(bytesLeft, this.frameSize - this.bytesRead);
                    this.trackOutput.appendData(min, parsableByteArray);
                    this.bytesRead += min;
                    if (this.bytesRead < this.frameSize) {
                        break;
                    }
                    // If no time was set, the frame's bytes are still appended but no sample is
                    // emitted for them.
                    if (this.timeUs != -9223372036854775807L) {
                        this.trackOutput.outputSample(this.timeUs, 1, this.frameSize, 0, null);
                        // Each emitted frame moves timeUs forward by one frame duration, so frames
                        // get consecutive times.
                        this.timeUs += this.frameDurationUs;
                    }
                    this.bytesRead = 0;
                    this.state = 0;
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public final void d(PlayerControl playerControl, IdGenerator2 idGenerator2) {
        // nextId runs before the id and counter are read. The id becomes the format's id field,
        // and the counter picks the track created with type argument 1.
        idGenerator2.nextId();
        idGenerator2.checkGenerated();
        this.language = idGenerator2.id;
        idGenerator2.checkGenerated();
        this.trackOutput = playerControl.createTrack(idGenerator2.counter, 1);
    }
}
