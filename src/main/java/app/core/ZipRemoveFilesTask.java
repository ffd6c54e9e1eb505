/*
 * Removes named entries from a non-split zip archive by writing every other entry's bytes to a
 * temporary file beside it and then swapping the files. Headers are walked in a sorted copy. Each
 * entry's span runs from its local header offset to the next entry's offset, or for the last entry
 * to the central directory offset. Kept spans are copied from the original file; removed spans are
 * skipped, and adjustOffsets shifts every later offset back by the removed length. The header
 * writer then writes the updated model's headers, and replaceZipFile either installs the result or
 * deletes it.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class ZipRemoveFilesTask extends AbstractZipTask {

    public ZipRemoveFilesTask(ZipModel zipModel, BitDecoder headerWriter, TaskParameters taskParameters) {
        super(taskParameters);
        this.zipModel = zipModel;
        this.headerWriter = headerWriter;
    }

    @Override
    public final void runTask(Object input, Progress progress) throws IOException {
        if (this.zipModel.splitArchive) {
            throw new ProtocolException2("This is a split archive. Zip file format does not allow updating split/spanned files");
        }

        // Only names that findEntry locates are kept; if none match, the method returns before any
        // file is created.
        List<String> files = ((ItemListHolder) input).items;
        ArrayList<String> filePathsInZipModel = new ArrayList<>();
        for (String file : files) {
            if (ApiClient.findEntry(this.zipModel, file) != null) {
                filePathsInZipModel.add(file);
            }
        }
        if (filePathsInZipModel.isEmpty()) {
            return;
        }
        File zipFile = this.zipModel.zipFile;
        String zipFilePath = zipFile.getPath();
        Random random = new SecureRandom();

        // The temporary name is the archive path plus a random number from 0 to 9999, e.g. "a.zip"
        // becomes "a.zip4821"; the loop redraws until the name is unused.
        File newZipFile = new File(new StringBuilder(zipFilePath).append(random.nextInt(10000)).toString());
        while (newZipFile.exists()) {
            newZipFile = new File(new StringBuilder(zipFilePath).append(random.nextInt(10000)).toString());
        }

        // Set once the new archive has been fully written; decides whether the temporary file replaces the original
        boolean success = false;
        try {
            ZipOutputFile outputZipModel = new ZipOutputFile(newZipFile);
            try {
                RandomAccessFile inputZipFile = new RandomAccessFile(this.zipModel.zipFile, "r");
                try {
                    List<BufferSink> centralDirectoryHeaders = this.zipModel.centralDirectory.headers;
                    // Iteration runs over this copy while matched headers are removed from the
                    // model's own list, so indexes into the copy stay valid.
                    ArrayList<BufferSink> centralDirectoryHeadersCopy = new ArrayList<>(centralDirectoryHeaders);
                    Collections.sort(centralDirectoryHeadersCopy, new TrackComparator(6, this));

                    long bytesRead = 0;
                    for (BufferSink header : centralDirectoryHeadersCopy) {
                        long offsetForNextEntry;
                        int current_index = indexOfHeader(centralDirectoryHeadersCopy, header);

                        // For zip64 archives the last span ends at the offset kept in splitInfo;
                        // otherwise it ends at the central directory offset from the end record.
                        if (current_index == centralDirectoryHeadersCopy.size() - 1) {
                            offsetForNextEntry = this.zipModel.zip64 ? this.zipModel.splitInfo.offset : this.zipModel.endOfCentralDirectory.centralDirectoryOffset;
                        } else {
                            offsetForNextEntry = centralDirectoryHeadersCopy.get(current_index + 1).localHeaderOffset;
                        }
                        // Because adjustOffsets has already moved later offsets back, this
                        // difference is the current entry's length. Example: entries at 0, 100 and
                        // 250 with the directory at 400, removing the second: lengths come out as
                        // 100, then 150, then 150 (400 shifted to 250, minus output 100).
                        long offsetDiff = offsetForNextEntry - outputZipModel.currentOffset();

                        boolean fileToRemove = false;
                        for (String header2 : filePathsInZipModel) {
                            // An entry matches on an exact name, or by prefix when the requested
                            // name ends in "/", so "docs/" removes "docs/a.txt" too.
                            if (!(header2.endsWith("/") && header.fileName.startsWith(header2)) && !header.fileName.equals(header2)) {
                                continue;
                            }
                            fileToRemove = true;
                            break;
                        }

                        if (fileToRemove) {
                            adjustOffsets(centralDirectoryHeadersCopy, header, offsetDiff);
                            if (!this.zipModel.centralDirectory.headers.remove(header)) {
                                throw new ProtocolException2("Could not remove entry from list of central directory headers");
                            }
                        } else {
                            // Kept bytes are read from bytesRead, the position in the original
                            // file, not from the shifted offsets.
                            copyEntryBytes(inputZipFile, outputZipModel, bytesRead, offsetDiff, progress, ((QueueItem) ((ItemListHolder) input).queueItem).count);
                        }
                        // Advanced for kept and removed entries alike, so it always tracks the
                        // original file's position.
                        bytesRead += offsetDiff;
                        checkTaskState();
                    }

                    // The charset for the written headers is taken from the queue item's tag.
                    this.headerWriter.writeHeaders(this.zipModel, outputZipModel, (Charset) ((QueueItem) ((ItemListHolder) input).queueItem).tag);
                    // Set only after every entry and the headers are written; any throw leaves it
                    // false.
                    success = true;
                } catch (Throwable readZipModel) {
                    try {
                        inputZipFile.close();
                    } catch (Throwable throwable) {
                        readZipModel.addSuppressed(throwable);
                    }
                    throw readZipModel;
                }
                inputZipFile.close();
            } catch (Throwable e) {
                try {
                    outputZipModel.close();
                } catch (Throwable throwable) {
                    e.addSuppressed(throwable);
                }
                throw e;
            }
            outputZipModel.close();
        } finally {
            // Runs on failure too, so the temporary file is always either installed or deleted.
            replaceZipFile(this.zipModel.zipFile, newZipFile, success);
        }
    }

    /**
     * The original is deleted before the rename, so a failed rename leaves only the temporary file
     * holding the data.
     */
    public static void replaceZipFile(File originalZipFile, File newZipFile, boolean successful) throws ProtocolException2 {
        if (successful) {
            if (!originalZipFile.delete()) {
                throw new ProtocolException2("cannot delete old zip file");
            }
            if (!newZipFile.renameTo(originalZipFile)) {
                throw new ProtocolException2("cannot rename modified zip file");
            }
            return;
        }
        if (!newZipFile.delete()) {
            throw new ProtocolException2("Could not delete temporary file");
        }
    }

    /**
     * Copies the range from start to start plus size. The buffer is the smaller of size and
     * queueItemCount, and it shrinks for the final read: with size 10000 and count 4096, reads are
     * 4096, 4096, then 1808. An early end of file simply returns.
     */
    public static void copyEntryBytes(RandomAccessFile inputZipFile, ZipOutputFile outputZipModel, long start, long size, Progress progress, int queueItemCount) throws ProtocolException2 {
        long end = start + size;
        // A negative start, a reversed range, or a start plus size that overflows to a negative
        // end is rejected.
        if (start < 0 || end < 0 || start > end) {
            throw new ProtocolException2("invalid offsets");
        }
        if (start == end) {
            return;
        }
        long totalBytesRead = 0;
        try {
            inputZipFile.seek(start);
            long bytesToWrite = end - start;
            int bufferSize = bytesToWrite < queueItemCount ? (int) bytesToWrite : queueItemCount;
            byte[] bytes = new byte[bufferSize];
            while (true) {
                int bytesRead = inputZipFile.read(bytes);
                if (bytesRead == -1) {
                    return;
                }
                outputZipModel.write(bytes, 0, bytesRead);
                progress.advance(bytesRead);
                totalBytesRead += bytesRead;
                if (totalBytesRead == bytesToWrite) {
                    return;
                }
                if (bytes.length + totalBytesRead > bytesToWrite) {
                    bytes = new byte[(int) (bytesToWrite - totalBytesRead)];
                }
            }
        } catch (IOException e) {
            throw new ProtocolException2(e);
        }
    }

    /**
     * Matches with equals and throws instead of returning -1 when nothing is found.
     */
    public static int indexOfHeader(ArrayList<BufferSink> fileHeaders, BufferSink fileHeader) throws ProtocolException2 {
        for (int i = 0; i < fileHeaders.size(); i++) {
            if (((BufferSink) fileHeaders.get(i)).equals(fileHeader)) {
                return i;
            }
        }
        throw new ProtocolException2("Could not find file header in list of central directory file headers");
    }

    /**
     * Moves every header after the removed one back by its length, and updates the end record's
     * directory offset and entry counts to match. The on-disk count is not lowered below zero.
     * negateExact throws ArithmeticException if the size is Long.MIN_VALUE.
     */
    public final void adjustOffsets(ArrayList<BufferSink> fileHeaders, BufferSink removedFileHeader, long removedFileSize) throws ProtocolException2 {
        long offsetShift = Math.negateExact(removedFileSize);
        int indexOfRemovedFileHeader = indexOfHeader(fileHeaders, removedFileHeader);
        if (indexOfRemovedFileHeader == -1) {
            throw new ProtocolException2("Could not locate modified file header in zipModel");
        }
        // Entries stored after the removed one move back by its size
        for (int i = indexOfRemovedFileHeader + 1; i < fileHeaders.size(); i++) {
            BufferSink fileHeader = fileHeaders.get(i);
            fileHeader.localHeaderOffset += offsetShift;
            // A zip64 extra offset of -1 is left untouched.
            if (this.zipModel.zip64 && fileHeader.zip64Extra != null && fileHeader.zip64Extra.offset != -1) {
                fileHeader.zip64Extra.offset += offsetShift;
            }
        }
        this.zipModel.endOfCentralDirectory.centralDirectoryOffset -= removedFileSize;
        this.zipModel.endOfCentralDirectory.entryCount--;
        if (this.zipModel.endOfCentralDirectory.entriesOnDisk > 0) {
            this.zipModel.endOfCentralDirectory.entriesOnDisk--;
        }
        if (this.zipModel.zip64) {
            this.zipModel.splitInfo.offset -= removedFileSize;
            SplitInfo splitInfo = this.zipModel.splitInfo;
            splitInfo.lastDisk = splitInfo.lastDisk - 1;
            this.zipModel.zip64Locator.offset -= removedFileSize;
        }
    }

    @Override
    public final long getWorkSize(BaseExtraRecord baseInfo) {
        return this.zipModel.zipFile.length();
    }

    @Override
    public final int getTaskType() {
        return 3;
    }

    public final ZipModel zipModel;
    public final BitDecoder headerWriter;
}
