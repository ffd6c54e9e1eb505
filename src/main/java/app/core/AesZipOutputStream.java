/*
 * Writes an AES-encrypted zip entry. createEncrypter first puts the salt and password verifier on
 * the raw output. write then feeds the encrypting superclass only in whole 16-byte blocks. finish
 * flushes the last partial block, closes the MAC and appends its first 10 bytes as the
 * authentication code. buffer and pendingCount hold the bytes not yet passed on, between 0 and 15
 * of them.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.crypto.Mac;

public final class AesZipOutputStream extends EncryptingOutputStream {
   public final byte[] buffer;
   public int pendingCount;

   public AesZipOutputStream(OutputFile output, ZipParameters parameters, char[] password, boolean useUtf8) throws IOException {
      super(output, parameters, password, useUtf8);
      this.buffer = new byte[16];
      this.pendingCount = 0;
   }

   @Override
   public final void finish() throws IOException {
      if (this.pendingCount != 0) {
         super.write(this.buffer, 0, this.pendingCount);
         this.pendingCount = 0;
      }

      CipherState state = ((AESEncoderNativeBC)this.encrypter).cipherState;
      // Bytes held in the cipher state but not yet in the MAC are added before the digest is
      // taken; the order matters because doFinal also resets the Mac.
      if (((ByteArrayOutputStream)state.pendingBytes).size() > 0) {
         state.updateMac(0);
      }

      byte[] digest = ((Mac)state.mac).doFinal();
      byte[] authCode = new byte[10];
      System.arraycopy(digest, 0, authCode, 0, 10);
      // The first 10 bytes of the MAC are written straight to the output
      this.delegate.write(authCode, 0, 10);
      super.finish();
   }

   @Override
   public final ByteReader2 createEncrypter(ZipParameters parameters, char[] password, boolean useUtf8) throws IOException {
      AESEncoderNativeBC encrypter = new AESEncoderNativeBC(password, parameters.keyStrength, useUtf8);
      byte[] header = encrypter.salt;
      OutputFile output = this.delegate;
      output.write(header, 0, header.length);
      header = encrypter.passwordVerifier;
      output.write(header, 0, header.length);
      return encrypter;
   }

   @Override
   public final void write(int value) throws IOException {
      this.write(new byte[]{(byte)value}, 0, 1);
   }

   @Override
   public final void write(byte[] data) throws IOException {
      this.write(data, 0, data.length);
   }

   // Data is passed on in whole 16-byte blocks; the remainder waits in the buffer
   @Override
   public final void write(byte[] data, int offset, int length) throws IOException {
      int pending = this.pendingCount;
      byte[] buffer = this.buffer;
      if (length < 16 - pending) {
         System.arraycopy(data, offset, buffer, pending, length);
         this.pendingCount += length;
      } else {
         System.arraycopy(data, offset, buffer, pending, 16 - pending);
         super.write(buffer, 0, buffer.length);
         // Example with 5 pending and 30 bytes in: 11 fill the buffer and go out as one block,
         // start is 11 and 19 remain. The last 3 wait in the buffer, and 16 from offset+11 are
         // written, so 11+16+3 covers all 30.
         int start = 16 - this.pendingCount;
         length -= start;
         this.pendingCount = 0;
         if (length != 0) {
            int remainder = length % 16;
            if (remainder != 0) {
               System.arraycopy(data, offset + length + start - remainder, buffer, 0, remainder);
               this.pendingCount = remainder;
               length -= remainder;
            }
         }

         super.write(data, offset + start, length);
      }
   }
}
