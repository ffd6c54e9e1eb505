/*
 * Decodes a Data Matrix symbol from an image into a Result. For a pure barcode it samples an
 * already aligned image directly, and otherwise it locates and rectifies the symbol first. Both
 * paths build a BitMatrix of module values for the shared decoder's c method, then wrap the
 * returned text, raw bytes and optional metadata in the Result. The detection path takes four
 * corner points from a ds2 built on the image's j() matrix and reorders them using detector.B
 * counts. It then replaces one corner with a computed point and samples the grid through a
 * perspective transform.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader {

  /**
   * Shared empty array used as the points of a pure-barcode result, which reports no positions.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  /**
   * One decoder instance serves every call, and reset keeps nothing to clear.
   */
  public final hw decoder = new hw(0);


  @Override
  public final void reset() {
  }

  @Override
  public final Result decode(ds2 image, Map hints) {
    try {
      tw decoderResult;
      ResultPoint[] points;
      // The pure path runs whenever the hints contain the PURE_BARCODE key, whatever its value.
      if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
        BitMatrix bits = image.j();
        int[] topLeft  = bits.getTopLeftOnBit();
        int[] bottomRight  = bits.getBottomRightOnBit();
        if (topLeft == null || bottomRight == null) {
          throw u22.q;
        }
        // the module size is the length of the run of set bits starting at the top-left corner
        int width = bits.width;
        int x = topLeft[0];
        int y = topLeft[1];
        while (x < width && bits.get(x, y)) {
          x++;
        }
        // A run that reaches the right edge leaves no module boundary to measure, so the image is
        // rejected.
        if (x == width) {
          throw u22.q;
        }
        // Example: top-left (10,10), bottom-right (49,49) and set bits from x 10 to 13 give
        // moduleSize 4 and a 10 by 10 matrix. Samples then fall at x and y 12, 16, up to 48, each
        // the middle of a module.
        int moduleSize = x - topLeft[0];
        if (moduleSize == 0) {
          throw u22.q;
        }

        int top = topLeft[1];
        int bottom = bottomRight[1];
        int left = topLeft[0];
        int right = bottomRight[0];
        // Integer division drops any partial module at the right or bottom.
        int matrixWidth = (right - left + 1)/moduleSize;
        int matrixHeight = (bottom - top + 1)/moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
          throw u22.q;
        }

        int nudge = moduleSize / 2;
        top += nudge;
        left += nudge;

        BitMatrix bitsCopy = new BitMatrix(matrixWidth, matrixHeight);
        for (int row = 0 ; row < matrixHeight; row++) {
          int iOffset = row * moduleSize + top;
          for (int col = 0; col < matrixWidth; col++) {
            if (bits.get(col * moduleSize + left, iOffset)) {
              bitsCopy.set(col, row);
            }
          }
        }
        decoderResult = decoder.c(bitsCopy);
        points = NO_POINTS;
      } else {
        ds2 detector = new ds2(image.j(), 7);
        ResultPoint[] cornerPoints = ((oc3) detector.q).b();
        ResultPoint cornerPointA = cornerPoints[0];
        ResultPoint cornerPointB = cornerPoints[1];
        ResultPoint cornerPointC = cornerPoints[2];
        ResultPoint cornerPointD = cornerPoints[3];

        int inA = detector.B(cornerPointA, cornerPointB);
        int inB = detector.B(cornerPointB, cornerPointD);
        int inC = detector.B(cornerPointD, cornerPointC);
        int inD = detector.B(cornerPointC, cornerPointA);

        // A running minimum of the four edge counts is kept in inA and then inC. Each time a later
        // edge count is strictly smaller, the corners are rotated to another cyclic order, so ties
        // keep the earlier order.
        ResultPoint edges[] = {cornerPointC, cornerPointA, cornerPointB, cornerPointD};
        if (inA > inB) {
          edges[0] = cornerPointA;
          edges[1] = cornerPointB;
          edges[2] = cornerPointD;
          edges[3] = cornerPointC;
          inA = inB;
        }
        if (inA > inC) {
          edges[0] = cornerPointB;
          edges[1] = cornerPointD;
          edges[2] = cornerPointC;
          edges[3] = cornerPointA;
        } else {
          inC = inA;
        }
        if (inC > inD) {
          edges[0] = cornerPointD;
          edges[1] = cornerPointC;
          edges[2] = cornerPointA;
          edges[3] = cornerPointB;
        }
        cornerPointA = edges[0];
        cornerPointB = edges[1];
        cornerPointD = edges[2];
        cornerPointC = edges[3];

        // The argument is (count + 1) * 4; for example, a count of 9 gives 40.
        int shift = (detector.B(cornerPointA, cornerPointC) + 1) << 2;
        ResultPoint outwardB = ds2.x(cornerPointB, cornerPointD, shift);
        ResultPoint outwardD = ds2.x(cornerPointD, cornerPointB, shift);

        // The first order is kept when the point built from B gives a lower detector.B count to A
        // than the point built from D gives to C.
        if (detector.B(outwardB, cornerPointA) < detector.B(outwardD, cornerPointC)) {
          edges[0] = cornerPointA;
          edges[1] = cornerPointB;
          edges[2] = cornerPointD;
          edges[3] = cornerPointC;
        } else {
          edges[0] = cornerPointB;
          edges[1] = cornerPointD;
          edges[2] = cornerPointC;
          edges[3] = cornerPointA;
        }

        cornerPointA = edges[0];
        cornerPointB = edges[1];
        cornerPointD = edges[2];
        cornerPointC = edges[3];

        int left = detector.B(cornerPointA, cornerPointC);
        ResultPoint outwardAB = ds2.x(cornerPointA, cornerPointB, (detector.B(cornerPointB, cornerPointC) + 1) << 2);
        ResultPoint outwardDB = ds2.x(cornerPointD, cornerPointB, (left + 1) << 2);

        int cols = detector.B(outwardAB, cornerPointC);
        int rows = detector.B(outwardDB, cornerPointC);

        // two candidates for the fourth corner, one derived from each neighbouring edge
        float stepA = cols + 1;
        // candidateA is C moved by (D minus B) divided by cols + 1: D minus B of (20, 0) with cols
        // 9 moves C by (2, 0). candidateD does the same with (A minus B) and rows + 1.
        ResultPoint candidateA = new ResultPoint((cornerPointD.x - cornerPointB.x) / stepA + cornerPointC.x,
            (cornerPointD.y - cornerPointB.y) / stepA + cornerPointC.y);
        float stepD = rows + 1;
        ResultPoint candidateD = new ResultPoint((cornerPointA.x - cornerPointB.x) / stepD + cornerPointC.x,
            (cornerPointA.y - cornerPointB.y) / stepD + cornerPointC.y);

        ResultPoint corrected;
        // If detector.q accepts only one candidate, that one is taken, and if it accepts none, the
        // null result rejects the image. If it accepts both, the sums of counts to the two outward
        // points decide, and candidateD wins ties.
        if (!detector.q(candidateA)) {
          corrected = detector.q(candidateD) ? candidateD : null;
        } else if (detector.q(candidateD)) {
          int sumA = detector.B(outwardAB, candidateA) + detector.B(outwardDB, candidateA);
          int sumD = detector.B(outwardAB, candidateD) + detector.B(outwardDB, candidateD);
          corrected = sumA <= sumD ? candidateD : candidateA;
        } else {
          corrected = candidateA;
        }
        edges[3] = corrected;
        if (corrected == null) {
          throw u22.q;
        }
        cornerPointC = corrected;

        int transitionsAC = detector.B(cornerPointA, cornerPointC) + 1;
        ResultPoint pointAs = ds2.x(cornerPointA, cornerPointB, (detector.B(cornerPointD, cornerPointC) + 1) << 2);
        ResultPoint pointDs = ds2.x(cornerPointD, cornerPointB, transitionsAC << 2);

        cols = detector.B(pointAs, cornerPointC) + 1;
        rows = detector.B(pointDs, cornerPointC) + 1;

        // Odd counts round up to the next even value, so 13 becomes 14; the dimensions below are
        // rounded the same way.
        if ((cols & 0x01) == 1) {
          cols += 1;
        }
        if ((rows & 0x01) == 1) {
          rows += 1;
        }

        // move the corners slightly away from the centre before sampling
        float centerX = (cornerPointA.x + cornerPointB.x + cornerPointD.x + cornerPointC.x) / 4.0f;
        float centerY = (cornerPointA.y + cornerPointB.y + cornerPointD.y + cornerPointC.y) / 4.0f;
        ResultPoint movedA = ds2.t(cornerPointA, centerX, centerY);
        ResultPoint movedB = ds2.t(cornerPointB, centerX, centerY);
        ResultPoint movedD = ds2.t(cornerPointD, centerX, centerY);
        ResultPoint movedC = ds2.t(cornerPointC, centerX, centerY);

        // rows and cols times four are the arguments of the two ds2.x calls applied to each moved
        // corner.
        int shiftRows = rows << 2;
        int shiftCols = cols << 2;
        ResultPoint finalA = ds2.x(ds2.x(movedA, movedB, shiftRows), movedC, shiftCols);
        ResultPoint finalB = ds2.x(ds2.x(movedB, movedA, shiftRows), movedD, shiftCols);
        ResultPoint finalD = ds2.x(ds2.x(movedD, movedC, shiftRows), movedB, shiftCols);
        ResultPoint finalC = ds2.x(ds2.x(movedC, movedD, shiftRows), movedA, shiftCols);

        int dimensionX = detector.B(finalA, finalC) + 1;
        int dimensionY = detector.B(finalD, finalC) + 1;
        if ((dimensionX & 0x01) == 1) {
          dimensionX += 1;
        }
        if ((dimensionY & 0x01) == 1) {
          dimensionY += 1;
        }

        // Sides within a 7:4 ratio of each other become a square of the larger side. 12 by 18
        // becomes 18 by 18, since 48 < 126 and 72 < 84, while 10 by 20 stays as is, because 80 is
        // not below 70.
        if (dimensionX * 4 < dimensionY * 7 && dimensionY * 4 < dimensionX * 7) {
          int newSide = Math.max(dimensionX, dimensionY);
          dimensionX = newSide;
          dimensionY = newSide;
        }

        // pz.L samples detector.p at dimensionX by dimensionY. The transform relates the
        // cell-centre square, running from 0.5 to dimension minus 0.5, to the image points finalA,
        // finalC, finalD and finalB in that order.
        BitMatrix placedBits = (BitMatrix) detector.p;
        float right = dimensionX - 0.5f;
        float bottom = dimensionY - 0.5f;
        BitMatrix bits = pz.L(placedBits, dimensionX, dimensionY,
            PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, right, 0.5f, right, bottom, 0.5f, bottom,
                finalA.x, finalA.y, finalC.x, finalC.y, finalD.x, finalD.y, finalB.x, finalB.y));

        // points keep the order A, B, D, C.
        points = new ResultPoint[]{finalA, finalB, finalD, finalC};
        decoderResult = decoder.c(bits);
      }

      // The decoder result's e and d fields are cast to String and byte[], and g and f become
      // metadata only when they are non-null.
      Result result = new Result((String) decoderResult.e, (byte[]) decoderResult.d, points,
          BarcodeFormat.DATA_MATRIX);
      List byteSegments = (List) decoderResult.g;
      if (byteSegments != null) {
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel = (String) decoderResult.f;
      if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }
      return result;
    } catch (Throwable thrown) {
      // Anything thrown, checked exceptions included, leaves unchanged. sneakyThrow never returns,
      // so this throw only ends the path for the compiler.
      throw sneakyThrow(thrown);
    }
  }


  @Override
  public final Result decode(ds2 image) {
    // Passing null hints means this overload always takes the detection path.
    return decode(image, null);
  }

  // rethrows checked decoding exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
