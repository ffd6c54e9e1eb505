package app.core;

import static java.lang.Math.max;
import static java.lang.Math.min;

/**
 * Collects section bytes from payload units into sectionBuffer and hands each complete section to
 * sectionConsumer.
 */
public final class SectionReader implements ResponseHandler {

    public final SectionConsumer sectionConsumer;
    public final ByteArrayReader sectionBuffer;

    /**
     * The size of this section, only valid if {@link #bytesRead} is greater than {@code 3}.
     */
    public int sectionSize;
    public int bytesRead;
    public boolean syntaxIndicator;
    public boolean waitingForStart;

    /**
     * @param sectionConsumer Consumer of section data.
     */
    public SectionReader(SectionConsumer sectionConsumer) {
        this.sectionConsumer = sectionConsumer;
        sectionBuffer = new ByteArrayReader(32);
    }

    @Override
    public void onFinished() {
        waitingForStart = true;
    }

    @Override
    public void onRequest(int flags, ByteArrayReader data) {
        int headerSize;
        boolean pointerFieldFlag
                = (flags & 1) != 0;
        if (pointerFieldFlag) {
            // Read the pointer_field; the section starts that many bytes after it.
            int pointerField = data.readUnsignedByte();
            // Example: the pointer byte sits at position 4, so the position is 5 after reading it.
            // A pointer value of 2 puts the section start at 7.
            headerSize = data.position + pointerField;
        } else {
            headerSize = -1;
        }

        // Set by onFinished, onResult, stuffing or a failed CRC. Data is dropped until a buffer
        // with flag bit 0 set arrives.
        if (waitingForStart) {
            // We're waiting to find the start of a new section.
            if (!pointerFieldFlag) {
                // We can't start reading unless a payload unit starts in this buffer.
                return;
            }
            // Skip the payload up to the start of the section.
            data.setPosition(headerSize);
            // We've found the start, and are therefore about to read the first header byte.
            bytesRead = 0;
            waitingForStart = false;
        }
        int bytesLeft;
        // One buffer can hold the end of one section and the start of the next. Resetting
        // bytesRead after each section lets the loop continue into the next one.
        while ((bytesLeft = data.limit - data.position) > 0) {
            if (bytesRead < 3) {
                // We're still reading the 3 byte header.

                if (bytesRead == 0) {
                    // This is the first byte of the header, which is the table id.
                    int tableId = data.readUnsignedByte();
                    // Steps back so the table id is copied into sectionBuffer along with the rest
                    // of the header.
                    data.setPosition(data.position - 1);
                    if (tableId == 0xFF) {
                        // We've encountered a stuffing byte (i.e. a table id of 0xFF). This means
                        // we've read everything of interest in the payload, and there's another
                        // section following that we're not interested in. Skip to the end.
                        waitingForStart = true;
                        return;
                    }
                }

                // We want to get the remaining bytes that will take us to the full header.
                int headerBytesToRead = min(bytesLeft, 3 - bytesRead);
                // Read the remaining header bytes.
                data.readBytes(sectionBuffer.data, bytesRead, headerBytesToRead);
                bytesRead += headerBytesToRead;

                if (bytesRead == 3) {
                    // We have enough bytes to read the section length.
                    sectionBuffer.setPosition(0);
                    sectionBuffer.setLimit(3);
                    // Read the section length.
                    sectionBuffer.skipBytes(1); // Skip the table id (1 byte).

                    int secondHeaderByte = sectionBuffer.readUnsignedByte();
                    int thirdHeaderByte = sectionBuffer.readUnsignedByte();

                    syntaxIndicator = (secondHeaderByte & 0x80) != 0;
                    // The length is 12 bits plus the 3 header bytes. For example, second byte 0xB0
                    // and third 0x0D give 13 + 3 = 16.
                    sectionSize =
                            3
                                    + (((secondHeaderByte & 0x0F) << 8) | thirdHeaderByte);

                    // Expand sectionData to ensure that it is big enough to hold the whole section.
                    if (sectionBuffer.data.length < sectionSize) {
                        // Grows at least by doubling, capped at 4098, which is 3 plus the largest
                        // 12-bit length, 4095.
                        sectionBuffer.ensureCapacity(
                                min(
                                        4098,
                                        max(sectionSize, sectionBuffer.data.length * 2)));
                    }
                }
            } else {
                // Read as much of the section as we can.
                int sectionBytesToRead = min(bytesLeft, sectionSize - bytesRead);
                data.readBytes(sectionBuffer.data, bytesRead, sectionBytesToRead);
                bytesRead += sectionBytesToRead;

                if (bytesRead == sectionSize) {
                    if (syntaxIndicator) {
                        // This section has common syntax and we need to check the CRC_32.
                        byte[] sectionData = sectionBuffer.data;
                        int crc = -1;
                        for (int i = 0; i < sectionSize; i++) {
                            int tableIndex = ((crc >>> 24) ^ (sectionData[i] & 0xFF)) & 0xFF;
                            crc = ByteArrays.crc32Table[tableIndex] ^ (crc << 8);
                        }
                        // A section failing the check is dropped, and reading waits for the next
                        // unit start.
                        if (crc != 0) {
                            waitingForStart = true;
                            return;
                        }

                        sectionBuffer.setLimit(sectionSize - 4); // Exclude the CRC_32.
                    } else {
                        sectionBuffer.setLimit(sectionSize);
                    }

                    sectionBuffer.setPosition(0);
                    sectionConsumer.consume(sectionBuffer);
                    bytesRead = 0;
                }
            }
        }
    }

    @Override
    public void onResult(
            ExtractorContext extractorContext,
            PlayerControl PlayerControl,
            IdGenerator2 IdGenerator) {
        sectionConsumer.init(extractorContext, PlayerControl, IdGenerator);

        // Wait for the start of a new section before reading any further data.
        waitingForStart = true;
    }
}
