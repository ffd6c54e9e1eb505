/*
 * Decodes a MaxiCode symbol from a binarized image by finding the bounding box of all dark pixels,
 * sampling that box onto the fixed 30-column by 33-row module grid, and passing the grid to a
 * Decoder. The result carries the decoded text, raw bytes, no result points and, when present, the
 * error-correction level as metadata. An image with no set pixel fails with NotFoundException.
 */
package app.core;

import java.util.Map;

public final class MaxiCodeReader implements Reader {
   /**
    * Shared zero-length array, since this reader reports no point locations.
    */
   public static final ResultPoint[] emptyPoints = new ResultPoint[0];
   /**
    * One Decoder per reader, reused for every decode call.
    */
   public final Decoder decodeLock = new Decoder(1);

   @Override
   public final Result decode(BinaryBitmapWrapper source, Map hints) {
      try {
         BitMatrix image = source.getBlackMatrix();
         int left = image.width;
         int right = -1;
         int height = image.height;
         int bottom = -1;
         int top = height;

         // Bounding box of all set pixels, scanned one 32-bit word at a time
         for (int y = 0; y < height; y++) {
            for (int word = 0; word < image.rowSize; word++) {
               int bits = image.bits[image.rowSize * y + word];
               if (bits != 0) {
                  if (y < top) {
                     top = y;
                  }

                  if (y > bottom) {
                     bottom = y;
                  }

                  // Each int holds 32 pixels, so word index times 32 is the x of its bit 0.
                  int wordStart = word << 5;
                  if (wordStart < left) {
                     int bit;
                     // Finds the lowest set bit: shifting left by 31 minus bit stays zero while
                     // every bit up to that position is clear; a word 2 with only bit 4 set stops
                     // at 4, giving x = 64 + 4 = 68.
                     for (bit = 0; bits << 31 - bit == 0; bit++) {
                     }

                     int x = bit + wordStart;
                     if (x < left) {
                        left = x;
                     }
                  }

                  if (wordStart + 31 > right) {
                     int bit;
                     // Finds the highest set bit with an unsigned shift; the loop ends because
                     // bits is nonzero.
                     for (bit = 31; bits >>> bit == 0; bit--) {
                     }

                     int x = wordStart + bit;
                     if (x > right) {
                        right = x;
                     }
                  }
               }
            }
         }

         int[] enclosingRectangle;
         // With no set pixel, right and bottom stay at -1, so no rectangle is built.
         if (right >= left && bottom >= top) {
            enclosingRectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
         } else {
            enclosingRectangle = null;
         }

         if (enclosingRectangle == null) {
            throw NotFoundException.INSTANCE;
         }

         int rectLeft = enclosingRectangle[0];
         int rectTop = enclosingRectangle[1];
         int rectWidth = enclosingRectangle[2];
         int rectHeight = enclosingRectangle[3];
         BitMatrix grid = new BitMatrix(30, 33);

         for (int row = 0; row < 33; ++row) {
            // Samples the middle of each row band: with rectHeight 66 and rectTop 10, row 0 gives
            // 33 / 33 = 1, so y = 11, and row 1 gives 99 / 33 = 3, so y = 13.
            int sampleY = (rectHeight / 2 + row * rectHeight) / 33 + rectTop;

            for (int column = 0; column < 30; ++column) {
               int offset = rectWidth / 2 + column * rectWidth;
               // Odd rows are shifted by half a module
               if (image.get(Math.min(((row & 1) * rectWidth / 2 + offset) / 30, rectWidth - 1) + rectLeft, sampleY)) {
                  grid.set(column, row);
               }
            }
         }

         DecoderResult decoded = this.decodeLock.decode(grid, hints);
         Result result = new Result((String) decoded.text, (byte[]) decoded.rawBytes, emptyPoints, BarcodeFormat.MAXICODE);
         String ecLevel = (String) decoded.ecLevel;
         if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void reset() {
   }

   /**
    * Same as decoding with no hints.
    */
   @Override
   public final Result decode(BinaryBitmapWrapper source) {
      return this.decode(source, (Map) null);
   }

   /**
    * The cast to T is unchecked under generic erasure, so any Throwable escapes as if unchecked;
    * the return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
