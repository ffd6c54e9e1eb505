/*
 * Extracts every entry listed in a zip model's central directory into a destination directory.
 * openZipStream opens the archive through archiveReader and wraps it in one EntryReader that is
 * shared by all entries in turn; extractEntries then walks the headers in order and calls
 * extractEntry for each one. extractEntry parses the entry's local header, checks that it matches
 * the central header, and layers cipher and decompressor streams onto the reader. It then writes a
 * directory, a symbolic link or a file, and only then applies attributes and times. Progress is
 * advanced as bytes are written and cancellation is checked per entry and per buffer.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

public final class ZipExtractTask extends AbstractZipTask {
  public final ZipModel zipModel;
  /**
   * Set by openZipStream and closed in the finally block of extractEntries; each openZipStream
   * call replaces it.
   */
  public ByteSourceStream archiveReader;
  public final char[] password;
  public final Base64Alphabets progressMonitor;

  public ZipExtractTask(
      ZipModel zipModel, char[] password, Base64Alphabets progressMonitor, TaskParameters taskParameters) {
    super(taskParameters);
    this.zipModel = zipModel;
    this.progressMonitor = progressMonitor;
    this.password = password;
  }

  @Override
  public final long computeTotalSize(BaseExtraRecord request) {

    // Adds up every header's size, preferring the zip64 uncompressed size when it is positive;
    // headers of 100 and zip64 5000000000 give 5000000100. __MACOSX entries are included, which is
    // why extractEntries still advances progress for them.
    long extractArchiveSize = 0;
    for (BufferSink fileHeader :
        (List<BufferSink>) zipModel.centralDirectory.headers) {
      if (fileHeader.zip64ExtraField != null
          && fileHeader.zip64ExtraField.uncompressedSize > 0) {
        extractArchiveSize += fileHeader.zip64ExtraField.uncompressedSize;
      } else {
        extractArchiveSize += fileHeader.uncompressedSize;
      }
    }
    return extractArchiveSize;
  }

  @Override
  public final void extractEntries(Object req, Progress progress) throws IOException {

    ExtractRequest r = (ExtractRequest) req;


    // Try-with-resources closes the EntryReader, and the finally block closes archiveReader, so
    // both are released even when an entry fails.
    try (EntryReader inputStream = openZipStream((QueueItem) r.item)) {
      for (BufferSink fileHeader : (List<BufferSink>) zipModel.centralDirectory.headers) {

        // __MACOSX entries are not written, but their size is still reported so progress can reach
        // the total from computeTotalSize.
        if (fileHeader.fileName.startsWith("__MACOSX")) {
          progress.advance(fileHeader.uncompressedSize);
          continue;
        }

        // archiveReader is given each header before its entry is read, as openZipStream does for
        // the first header.
        archiveReader.consume(fileHeader);

        // Copy buffer sized from the item's count setting, allocated anew for each entry.
        byte[] extractBuf = new byte[((QueueItem) r.item).count];
        extractEntry(inputStream, fileHeader, r.destination, progress, extractBuf);

        // Checked between entries; extractEntry also checks after each buffer it writes.
        checkCancelled();
      }
    } finally {
      if (archiveReader != null) {
        archiveReader.close();
      }
    }
  }

  @Override
  public final int getTaskType() {
    return 5;
  }

  public final void extractEntry(
      EntryReader inputStream,
      BufferSink fileHeader,
      String outputPath,
      Progress progress,
      byte[] extractBuf)
      throws IOException {

    // An entry is a symbolic link when its extraField has at least four bytes and bit 5 of the
    // fourth is set; shorter or missing fields mean a regular entry.
    boolean isSymbolicLink =
        (fileHeader.extraField != null && fileHeader.extraField.length >= 4)
            ? ApiClient.isBitSet(fileHeader.extraField[3], 5)
            : false;

    if (isSymbolicLink) {
      progressMonitor.getClass();
    }

    // A trailing separator keeps the destination usable as a directory prefix in the containment
    // checks below.
    if (!outputPath.endsWith(PathSeparator.SEPARATOR)) {
      outputPath = CommonHelpers.concatStrings(outputPath, PathSeparator.SEPARATOR);
    }

    String fileName = ApiClient.useRawName(null) ? null
        : fileHeader.fileName;

    // Colon-backslash becomes an underscore and both slash kinds become the platform separator:
    // with "/" as separator, "C:\dir\f" becomes "C_dir/f".
    fileName =
        fileName
            .replaceAll(":\\\\", "_")
            .replaceAll("[/\\\\]", Matcher.quoteReplacement(PathSeparator.SEPARATOR));

    File outputFile = new File(outputPath, fileName);
    outputFile.getAbsolutePath();

    progress.getClass();

    // Canonical paths resolve ".." and links, so the comparison below sees where the file really
    // lands.
    String canonicalDestinationPath = outputFile.getCanonicalPath();

    if (outputFile.isDirectory()) {
      if (!canonicalDestinationPath.endsWith(PathSeparator.SEPARATOR)) {
        canonicalDestinationPath = CommonHelpers.concatStrings(canonicalDestinationPath, PathSeparator.SEPARATOR);
      }
    }

    File file2 = new File(outputPath);
    String canonicalDestinationPath2 = file2.getCanonicalPath();

    // The trailing separator stops a sibling such as /data/outside from passing as a child of
    // /data/out.
    if (!canonicalDestinationPath2.endsWith(PathSeparator.SEPARATOR)) {
      canonicalDestinationPath2 =
          CommonHelpers.concatStrings(canonicalDestinationPath2, PathSeparator.SEPARATOR);
    }

    // With destination /data/out/, an entry named "../x" resolves to /data/x, which lacks the
    // prefix, so extraction stops before anything is written.
    if (!canonicalDestinationPath.startsWith(canonicalDestinationPath2)) {
      throw new ProtocolException2(
          "illegal file name that breaks out of the target directory: " + fileHeader.fileName);
    }

    // Bit 6 of the first flag byte of the central header marks strong encryption, which is
    // rejected before any entry data is read.
    if (ApiClient.isBitSet(
        fileHeader.generalFlags[0], 6)) {
      throw new ProtocolException2(
          "Entry with name "
              + fileHeader.fileName
              + " is encrypted with Strong Encryption. Zip4j does not support Strong Encryption, as this is patented.");
    }

    // Read the local file header of the entry.
    HeaderReader headerReader = inputStream.headerReader;
    PushbackInputStream pushbackStream = inputStream.pushbackStream;
    QueueItem settings = inputStream.settings;
    Charset charset = (Charset) settings.charset;
    headerReader.getClass();
    LocalFileHeader localFileHeader = new LocalFileHeader();
    byte[] intBuffer = new byte[4];
    int signature = ((HeaderReader) headerReader.rawReader).readInt(pushbackStream);
    // a leading split archive marker is skipped
    if ((signature == 808471376L ? ((HeaderReader) headerReader.rawReader).readInt(pushbackStream) : signature)
        != 67324752L) {
      // Any other signature leaves the header null, which becomes the "Could not read
      // corresponding local file header" error below.
      localFileHeader = null;
    } else {
      localFileHeader.signature = HeaderSignature.LOCAL_FILE_HEADER;
      localFileHeader.versionNeeded = ((HeaderReader) headerReader.rawReader).readShort(pushbackStream);
      byte[] generalFlags = new byte[2];
      if (ApiClient.readFully(pushbackStream, generalFlags) != 2) {
        throw new ProtocolException2("Could not read enough bytes for generalPurposeFlags");
      }
      // Bit 0 marks encryption and bit 3 a trailing data descriptor; bit 3 of the second flag byte
      // selects UTF-8 decoding of the name.
      localFileHeader.encrypted = ApiClient.isBitSet(generalFlags[0], 0);
      localFileHeader.dataDescriptorExists = ApiClient.isBitSet(generalFlags[0], 3);
      localFileHeader.utf8Name = ApiClient.isBitSet(generalFlags[1], 3);
      localFileHeader.generalFlags = generalFlags.clone();
      localFileHeader.compressionMethod =
          CompressionCodes.fromCode(((HeaderReader) headerReader.rawReader).readShort(pushbackStream));
      localFileHeader.lastModified = ((HeaderReader) headerReader.rawReader).readInt(pushbackStream);
      ApiClient.readFully(pushbackStream, intBuffer);
      localFileHeader.crc = ((HeaderReader) headerReader.rawReader).readLong(0, intBuffer);
      HeaderReader rawReader = (HeaderReader) headerReader.rawReader;
      // The shared buffer is zeroed before each 4-byte fill, so only freshly read bytes are
      // non-zero.
      Arrays.fill((byte[]) rawReader.buffer, (byte) 0);
      HeaderReader.fillBuffer(pushbackStream, (byte[]) rawReader.buffer, 4);
      localFileHeader.compressedSize = rawReader.readLong(0, (byte[]) rawReader.buffer);
      HeaderReader sizeReader = (HeaderReader) headerReader.rawReader;
      Arrays.fill((byte[]) sizeReader.buffer, (byte) 0);
      HeaderReader.fillBuffer(pushbackStream, (byte[]) sizeReader.buffer, 4);
      localFileHeader.uncompressedSize = sizeReader.readLong(0, (byte[]) sizeReader.buffer);
      int fileNameLength = ((HeaderReader) headerReader.rawReader).readShort(pushbackStream);
      localFileHeader.fileNameLength = fileNameLength;
      localFileHeader.extraFieldLength = ((HeaderReader) headerReader.rawReader).readShort(pushbackStream);
      // A zero or negative name length cannot give an entry name, so the header is rejected.
      if (fileNameLength <= 0) {
        throw new ProtocolException2("Invalid entry name in local file header");
      }
      byte[] nameBytes = new byte[fileNameLength];
      ApiClient.readFully(pushbackStream, nameBytes);
      String entryName = ApiClient.decodeName(nameBytes, localFileHeader.utf8Name, charset);
      localFileHeader.fileName = entryName;
      localFileHeader.directory = entryName.endsWith("/") || entryName.endsWith("\\");
      int extraFieldLength = localFileHeader.extraFieldLength;
      if (extraFieldLength > 0) {
        List extraRecords;
        // Extra fields shorter than four bytes are skipped unread, and a block that fails to parse
        // becomes an empty list, so neither stops extraction.
        if (extraFieldLength < 4) {
          if (extraFieldLength > 0) {
            pushbackStream.skip(extraFieldLength);
          }
          extraRecords = null;
        } else {
          byte[] extraBytes = new byte[extraFieldLength];
          ApiClient.readFully(pushbackStream, extraBytes);
          try {
            extraRecords = headerReader.parseExtraRecords(extraFieldLength, extraBytes);
          } catch (Exception e) {
            extraRecords = Collections.emptyList();
          }
        }
        localFileHeader.extraRecords = extraRecords;
      }
      HeaderReader zip64Reader = (HeaderReader) headerReader.rawReader;
      List records = localFileHeader.extraRecords;
      // Zip64 values replace the 32-bit sizes only when they are not -1.
      if (records != null && records.size() > 0) {
        Zip64Sizes zip64Sizes = HeaderReader.readZip64Info(localFileHeader.extraRecords, zip64Reader,
            localFileHeader.uncompressedSize, localFileHeader.compressedSize, 0L, 0);
        if (zip64Sizes != null) {
          localFileHeader.zip64ExtraField = zip64Sizes;
          long uncompressedSize = zip64Sizes.uncompressedSize;
          if (uncompressedSize != -1L) {
            localFileHeader.uncompressedSize = uncompressedSize;
          }
          long compressedSize = zip64Sizes.compressedSize;
          if (compressedSize != -1L) {
            localFileHeader.compressedSize = compressedSize;
          }
        }
      }
      HeaderReader.readAesRecord(localFileHeader, (HeaderReader) headerReader.rawReader);
      // AES (method 4) keeps its method; any other encrypted entry gets 3 when flag bit 6 is set
      // and 2 otherwise, and 3 is rejected further down.
      if (localFileHeader.encrypted && localFileHeader.encryptionMethod != 4) {
        localFileHeader.encryptionMethod = ApiClient.isBitSet(localFileHeader.generalFlags[0], 6) ? 3 : 2;
      }
    }
    inputStream.localHeader = localFileHeader;

    // Set up the decrypting and decompressing streams for the entry.
    LocalFileHeader readHeader;
    if (localFileHeader == null) {
      readHeader = null;
    } else {
      String headerName = localFileHeader.fileName;
      boolean isDirectory = headerName.endsWith("/") || headerName.endsWith("\\");
      // A stored, non-directory entry must have a known size, because that size is its length in
      // the stream.
      if (!isDirectory && localFileHeader.compressionMethod == 1 && localFileHeader.uncompressedSize < 0L) {
        throw new IOException("Invalid local file header for: " + localFileHeader.fileName
            + ". Uncompressed size has to be set for entry of compression type store which is not a directory");
      }
      // The checksum is reset so each entry is checked on its own bytes.
      inputStream.checksum.reset();
      LocalFileHeader current = inputStream.localHeader;
      // Central directory values replace those from the local header, and the length computed
      // below is based on them.
      current.crc = fileHeader.crc;
      current.compressedSize = fileHeader.compressedSize;
      current.uncompressedSize = fileHeader.uncompressedSize;
      current.directory = fileHeader.directory;
      inputStream.sizesFromCentral = true;
      long entryLength;
      // Stored entries are read for their uncompressed size. Otherwise the compressed size minus
      // the encryption header is used: 1000 bytes under method 2 give 988, AES subtracts 12 plus
      // the salt length for its key strength, and unencrypted entries subtract nothing.
      if (CommonHelpers.isEqual(ApiClient.compressionMethodOf(current), 1)) {
        entryLength = current.uncompressedSize;
      } else if (current.dataDescriptorExists && !inputStream.sizesFromCentral) {
        entryLength = -1L;
      } else {
        long compressedSize = current.compressedSize;
        int headerOverhead;
        if (current.encrypted) {
          boolean isAes = CommonHelpers.isEqual(current.encryptionMethod, 4);
          headerOverhead = 12;
          if (isAes) {
            AesRecord aesRecord = current.aesExtraDataRecord;
            int keyStrength;
            if (aesRecord == null || (keyStrength = aesRecord.keyStrength) == 0) {
              throw new ProtocolException2("AesExtraDataRecord not found or invalid for Aes encrypted entry");
            }
            headerOverhead = 12 + CommonHelpers.aesSaltLength(keyStrength);
          } else if (!CommonHelpers.isEqual(current.encryptionMethod, 2)) {
            headerOverhead = 0;
          }
        } else {
          headerOverhead = 0;
        }
        entryLength = compressedSize - headerOverhead;
      }
      // The raw stream, bounded to entryLength, is wrapped by a cipher stream (BasicCipherStream
      // also for unencrypted entries). That is then wrapped by InflatingStream for method 2 or
      // StoredStream otherwise, and the result is kept on the EntryReader.
      BoundedEntryStream entryStream = new BoundedEntryStream(pushbackStream, entryLength);
      CipherStream cipherStream;
      if (!current.encrypted) {
        cipherStream = new BasicCipherStream(entryStream, current, inputStream.password, settings.count);
      } else {
        int encryptionMethod = current.encryptionMethod;
        if (encryptionMethod == 4) {
          cipherStream = new AesCipherStream(entryStream, current, inputStream.password, settings.count,
              settings.useUtf8Password);
        } else {
          if (encryptionMethod != 2) {
            throw new ProtocolException2(
                String.format("Entry [%s] Strong Encryption not supported", current.fileName), 0);
          }
          cipherStream = new BasicCipherStream(entryStream, current, inputStream.password, settings.count,
              settings.useUtf8Password);
        }
      }
      DecompressorStream decompressor;
      if (ApiClient.compressionMethodOf(current) == 2) {
        decompressor = new InflatingStream(cipherStream, settings.count);
      } else {
        decompressor = new StoredStream(cipherStream);
      }
      inputStream.decompressor = decompressor;
      inputStream.entryDone = false;
      readHeader = inputStream.localHeader;
    }

    if (readHeader == null) {
      throw new ProtocolException2(
          "Could not read corresponding local file header for file header: " + fileHeader.fileName);
    }
    // The local header name must equal the central directory name exactly, or the entry is
    // refused.
    if (!fileHeader.fileName.equals(readHeader.fileName)) {
      throw new ProtocolException2("File header and local file header mismatch");
    }

    if (fileHeader.directory) {
      // An existing directory is accepted; only a failed mkdirs is an error.
      if (!outputFile.exists()) {
        boolean result = outputFile.mkdirs();
        if (!result) {
          throw new ProtocolException2("Could not create directory: " + outputFile);
        }
      }

    } else if (isSymbolicLink) {
      // The entry content is the link target.
      int fsize = (int) fileHeader.uncompressedSize;
      // The whole target must be read in one call; a short read is an error.
      byte[] bytes = new byte[fsize];

      if (inputStream.read(bytes, 0, bytes.length) != bytes.length) {
        throw new ProtocolException2("Could not read complete entry");
      }

      progress.advance(bytes.length);

      String path = new String(bytes);

      File linkTarget = new File(path);
      if (!linkTarget.isAbsolute()) {
        // A relative link target is resolved against the link's own directory, and the result must
        // stay inside the destination.
        linkTarget = new File(outputFile.getParentFile(), path);
      }
      if (!isWithinDirectory(linkTarget, canonicalDestinationPath2)) {
        throw new ProtocolException2(
            "illegal link target that breaks out of the target directory: " + fileHeader.fileName);
      }

      if (!outputFile.getParentFile().exists()) {
        if (!outputFile.getParentFile().mkdirs()) {
          throw new ProtocolException2("Could not create parent directories");
        }
      }

      try {

        Path link = PlatformCompat.pathOf(new String[0], path);

        // Any existing file at the link path is deleted first, and failing to delete it stops
        // extraction.
        if (outputFile.exists() && !outputFile.delete()) {
          throw new ProtocolException2("Could not delete existing symlink " + outputFile);
        }

        PlatformCompat.createSymbolicLink(outputFile.toPath(), link, new FileAttribute[0]);

      } catch (NoSuchMethodError e) {
        // When the symbolic link API is missing at runtime, the target path is written as the
        // file's contents instead.
        try (FileOutputStream f = new FileOutputStream(outputFile)) {
          f.write(path.getBytes());
        }

      }

    } else {
      // Missing parent directories are created, and failure to create them stops extraction.
      if (!outputFile.getParentFile().exists() && !outputFile.getParentFile().mkdirs()) {
        throw new ProtocolException2(
            "Unable to create parent directories: " + outputFile.getParentFile());
      }

      try (OutputStream os = new FileOutputStream(outputFile)) {

        int readLen = -1;

        // Copies until read returns -1, advancing progress by each chunk and checking for
        // cancellation after every write.
        while ((readLen = inputStream.read(extractBuf, 0, extractBuf.length)) != -1) {
          os.write(extractBuf, 0, readLen);
          progress.advance(readLen);
          checkCancelled();
        }
      } catch (Exception e) {
        // A partly written file is deleted before the exception is rethrown.
        if (outputFile.exists()) {
          outputFile.delete();
        }
        throw e;
      }
    }

    // Attributes and times are applied only to non-link entries.
    if (!isSymbolicLink) {

      try {
        Path filePath = outputFile.toPath();

        ApiClient.applyExtraAttributes(filePath, fileHeader.extraField);

        // The modification time is set only when the DOS time is positive and the file exists;
        // errors while setting it are ignored.
        if (fileHeader.lastModified > 0) {
          if (Files.exists(filePath)) {
            try {
              long lastModifiedTime = ApiClient.dosToMillis(fileHeader.lastModified);
              FileTime lm = FileTime.fromMillis(lastModifiedTime);
              FileTimes.setFileTime(filePath, lm);
            } catch (Exception ignored) {
            }
          }
        }

      } catch (NoSuchMethodError e) {
        // Without the nio API, File.setLastModified sets the time instead.
        outputFile.setLastModified(ApiClient.dosToMillis(fileHeader.lastModified));
      }

    }

  }

  /**
   * Appends a separator before the prefix test, so the destination directory itself counts as
   * inside: /data/out becomes /data/out/ and passes.
   */
  private static boolean isWithinDirectory(File file, String canonicalDirectory) throws IOException {
    String canonicalPath = file.getCanonicalPath();
    if (!canonicalPath.endsWith(PathSeparator.SEPARATOR)) {
      canonicalPath = CommonHelpers.concatStrings(canonicalPath, PathSeparator.SEPARATOR);
    }
    return canonicalPath.startsWith(canonicalDirectory);
  }

  public final EntryReader openZipStream(QueueItem queueItem) throws IOException {

    // The reader class is chosen only by whether the archive name ends with ".zip.001".
    boolean splitArchive = zipModel.zipFile.getName().endsWith(".zip.001");

    if (splitArchive) {
      archiveReader = new FileSeekInputStream(zipModel.zipFile);
    }


    else {
      archiveReader =
          new SplitFileInputStream(
              zipModel.zipFile, zipModel.splitInfo, zipModel.directoryEnd.diskNumber);
    }

    BufferSink firstHeader = null;
    // The first header, if any, is handed to the new reader before the EntryReader wraps it with
    // the password and settings.
    if (zipModel.centralDirectory != null
        && zipModel.centralDirectory.headers != null
        && ((List) zipModel.centralDirectory.headers).size() != 0) {
      firstHeader = (BufferSink) ((List) zipModel.centralDirectory.headers).get(0);
    }

    if (firstHeader != null) {
      archiveReader.consume(firstHeader);
    }

    return new EntryReader(archiveReader, password, queueItem);
  }
}
