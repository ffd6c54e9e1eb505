/*
 * Finds and decodes a QR code in a binarized image and returns its text, raw bytes, pattern points
 * and metadata. With the PURE_BARCODE hint the code is taken to fill the bounding box of the set
 * pixels and is sampled module by module. Otherwise rows are scanned for finder patterns, the
 * three forming the best right isosceles triangle are ordered, size and version are derived, an
 * alignment pattern is sought and the image is resampled through a perspective transform. Both
 * paths pass a bit matrix to the detector field's decode and convert its DecodedData, and any
 * throwable is rethrown unchanged through sneakyThrow.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class QrCodeDecoder implements ResponseFactory {
    /**
     * Zero-length point array given to pure-barcode results, which locate no patterns; one shared
     * instance serves each such result.
     */
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * Decodes the square bit matrix built by either path; this single instance is used by every
     * call.
     */
    public final PatternDetector detector = new PatternDetector(2);

    /**
     * Empty body: no field is touched, so nothing is cleared between images.
     */
    @Override
    public void reset() {

    }

    /**
     * Hints may be null. For PURE_BARCODE and TRY_HARDER only the presence of the key matters;
     * NEED_RESULT_POINT_CALLBACK supplies a callback that is passed to the finder search.
     */
    @Override
    public DecoderResult createResponseWithHeaders(BinaryBitmap image, Map hints) {
        try {
            PatternDetector detector = this.detector;
            DecodedData decoderResult;
            ResultPoint[] points;
            if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
                BitMatrix bits = image.getBlackMatrix();
                int[] topLeft = bits.getTopLeftOnBit();
                int[] bottomRight = bits.getBottomRightOnBit();
                // A null corner means no bounding box was found, and the image is rejected.
                if (topLeft == null || bottomRight == null) {
                    throw NotFoundException.INSTANCE;
                }
                // walk down the diagonal until the end of the top-left finder pattern
                int x = topLeft[0];
                int y = topLeft[1];
                // Starting on black, five colour changes along the diagonal cross the dark, light,
                // dark centre, light and dark rings of the finder pattern, so x stops on the first
                // pixel past it.
                int transitions = 0;
                boolean inBlack = true;
                int maxX;
                int maxY;
                while (true) {
                    maxX = bits.width;
                    maxY = bits.height;
                    if (x >= maxX || y >= maxY) {
                        break;
                    }
                    if (inBlack != bits.get(x, y)) {
                        if (++transitions == 5) {
                            break;
                        }
                        inBlack ^= true;
                    }
                    x++;
                    y++;
                }
                // Reaching the right or bottom edge before the fifth change means no complete
                // finder pattern lies on the diagonal.
                if (x == maxX || y == maxY) {
                    throw NotFoundException.INSTANCE;
                }
                int left = topLeft[0];
                // The diagonal crossed seven modules, so x - left = 14 gives a module size of 2.0
                // pixels.
                float moduleSize = (x - left) / 7.0f;
                int top = topLeft[1];
                int bottom = bottomRight[1];
                int right = bottomRight[0];
                if (left >= right || top >= bottom) {
                    throw NotFoundException.INSTANCE;
                }
                int span = bottom - top;
                // A non-square box is made square by using the height as the width; the moved
                // right edge must still lie inside the image.
                if (span != right - left) {
                    right = left + span;
                    if (right >= maxX) {
                        throw NotFoundException.INSTANCE;
                    }
                }
                // Module counts are rounded, e.g. right - left + 1 = 42 at 2.0 pixels gives 21.
                // Rows and columns must agree or the image is rejected.
                int matrixWidth = Math.round((right - left + 1) / moduleSize);
                int matrixHeight = Math.round((span + 1) / moduleSize);
                if (matrixWidth <= 0 || matrixHeight <= 0) {
                    throw NotFoundException.INSTANCE;
                }
                if (matrixHeight != matrixWidth) {
                    throw NotFoundException.INSTANCE;
                }
                // Half a module, truncated, shifts each sample from a module's edge toward its
                // centre; a module of 2.0 gives 1 pixel.
                int nudge = (int) (moduleSize / 2.0f);
                int top2 = top + nudge;
                int left2 = left + nudge;
                // How far the last sample column would land past the right edge. An overshoot up
                // to nudge is absorbed by moving the start left, and anything larger rejects the
                // image. With 21 modules of 2.0, left2 = 11 and right = 51: 40 + 11 - 51 = 0, so
                // nothing moves.
                int widthAdjust = (int) ((matrixWidth - 1) * moduleSize) + left2 - right;
                if (widthAdjust > 0) {
                    if (widthAdjust > nudge) {
                        throw NotFoundException.INSTANCE;
                    }
                    left2 -= widthAdjust;
                }
                // The same overshoot check on the vertical axis, measured against bottom.
                int heightAdjust = (int) ((matrixHeight - 1) * moduleSize) + top2 - bottom;
                if (heightAdjust > 0) {
                    if (heightAdjust > nudge) {
                        throw NotFoundException.INSTANCE;
                    }
                    top2 -= heightAdjust;
                }
                BitMatrix bits2 = new BitMatrix(matrixWidth, matrixHeight);
                // Module (col, row) is read from the single pixel at (col × moduleSize + left2,
                // row × moduleSize + top2).
                for (int row = 0; row < matrixHeight; row++) {
                    int iOffset = (int) (row * moduleSize) + top2;
                    for (int col = 0; col < matrixWidth; col++) {
                        if (bits.get((int) (col * moduleSize) + left2, iOffset)) {
                            bits2.set(col, row);
                        }
                    }
                }
                decoderResult = detector.decode(bits2, hints);
                // No pattern positions are reported in this mode.
                points = EMPTY_POINTS;
            } else {
                // Holds the black matrix for the finder and alignment searches, and carries the
                // callback set on it below.
                BinaryBitmap detectorResult = new BinaryBitmap(image.getBlackMatrix(), 13);
                PatternCallback callback;
                if (hints == null) {
                    callback = null;
                } else {
                    // The callback comes from the hints when there are any and is null otherwise;
                    // the finder gets the same one.
                    callback = (PatternCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                }
                detectorResult.resultPointCallback = callback;
                BitMatrix matrix = (BitMatrix) detectorResult.matrix;
                FinderPatternFinder finder = new FinderPatternFinder(matrix, callback);
                boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
                int maxI = matrix.height;
                // Rows stepped between scans are 3/388 of the height, at least 3, and exactly 3
                // with TRY_HARDER. A 776-row image gives 6; a 300-row image gives 2, which is
                // raised to 3.
                int iSkip = maxI * 3 / 388;
                if (iSkip < 3 || tryHarder) {
                    iSkip = 3;
                }
                // scan rows for the 1:1:3:1:1 finder pattern ratio
                int[] stateCount = new int[5];
                // The first scanned row is iSkip - 1, e.g. row 5 when iSkip is 6.
                int row = iSkip - 1;
                int col = 0;
                boolean done = false;
                ArrayList possibleCenters;
                while (true) {
                    possibleCenters = finder.possibleCenters;
                    // Scanning stops past the last row or once the finder reports enough confirmed
                    // centres.
                    if (row >= maxI || done) {
                        break;
                    }
                    // Run counts restart on each row, with state 0 as the first dark run.
                    Arrays.fill(stateCount, 0);
                    int currentState = 0;
                    int maxJ;
                    while (true) {
                        maxJ = matrix.width;
                        if (col >= maxJ) {
                            break;
                        }
                        if (matrix.get(col, row)) {
                            // Even states count dark runs and odd states count light runs, so a
                            // dark pixel in a light state opens the next dark run.
                            if ((currentState & 1) == 1) {
                                currentState++;
                            }
                            stateCount[currentState]++;
                        } else if ((currentState & 1) == 0) {
                            // A light pixel after the fifth run closes a candidate of dark, light,
                            // dark, light, dark.
                            if (currentState == 4) {
                                if (FinderPatternFinder.foundPatternCross(stateCount)
                                        && finder.handlePossibleCenter(row, col, stateCount)) {
                                    // Once the one-time skip below has been taken, each new centre
                                    // ends the scan as soon as the finder holds enough confirmed
                                    // centres.
                                    if (finder.hasSkipped) {
                                        done = finder.haveMultiplyConfirmedCenters();
                                    } else {
                                        int rowSkip;
                                        findRowSkip:
                                        {
                                            // Once two centres have each been seen at least twice,
                                            // rows between them are skipped: half of |dx| - |dy|.
                                            // Centres at (100,100) and (300,110) give (200 - 10) /
                                            // 2 = 95. Setting hasSkipped keeps this from happening
                                            // twice.
                                            if (possibleCenters.size() > 1) {
                                                ResultPoint firstConfirmed = null;
                                                for (FinderPattern center : (ArrayList<FinderPattern>) possibleCenters) {
                                                    if (center.count >= 2) {
                                                        if (firstConfirmed != null) {
                                                            finder.hasSkipped = true;
                                                            rowSkip = (int) (Math.abs(firstConfirmed.x - center.x)
                                                                    - Math.abs(firstConfirmed.y - center.y)) / 2;
                                                            break findRowSkip;
                                                        }
                                                        firstConfirmed = center;
                                                    }
                                                }
                                            }
                                            // Without two confirmed centres nothing is skipped.
                                            rowSkip = 0;
                                        }
                                        int middleCount = stateCount[2];
                                        // The jump leaves out the middle run and two more rows,
                                        // e.g. 95 - 9 - 2 = 84 rows. Setting col to the last
                                        // column makes the col++ below end the row.
                                        if (rowSkip > middleCount) {
                                            row += rowSkip - middleCount - 2;
                                            maxJ--;
                                            col = maxJ;
                                        }
                                    }
                                    currentState = 0;
                                    Arrays.fill(stateCount, 0);
                                    // After a found centre the next row step is 2.
                                    iSkip = 2;
                                } else {
                                    // The ratio failed, so the last dark, light and dark runs
                                    // become the first three runs of a new candidate, and the
                                    // current light pixel starts its fourth run.
                                    stateCount[0] = stateCount[2];
                                    stateCount[1] = stateCount[3];
                                    stateCount[2] = stateCount[4];
                                    stateCount[3] = 1;
                                    stateCount[4] = 0;
                                    currentState = 3;
                                }
                            } else {
                                // A light pixel after dark run 0 or 2 opens the following light
                                // run.
                                currentState++;
                                stateCount[currentState]++;
                            }
                        } else {
                            // A light pixel in a light state just lengthens that run.
                            stateCount[currentState]++;
                        }
                        col++;
                    }
                    // A candidate can also end at the right edge. It is checked once more with
                    // maxJ as its end column, and the next row step becomes the first run's
                    // length.
                    if (FinderPatternFinder.foundPatternCross(stateCount)
                            && finder.handlePossibleCenter(row, maxJ, stateCount)) {
                        iSkip = stateCount[0];
                        if (finder.hasSkipped) {
                            done = finder.haveMultiplyConfirmedCenters();
                        }
                    }
                    row += iSkip;
                    col = 0;
                }
                // Three finder patterns are needed to fix the code's corners.
                if (possibleCenters.size() < 3) {
                    throw NotFoundException.INSTANCE;
                }
                // Sorted by estimated module size; each triple below is tested against its first
                // member's size.
                possibleCenters.sort(FinderPatternFinder.moduleSizeComparator);
                // pick the three centers that come closest to a right isosceles triangle
                FinderPattern[] bestPatterns = new FinderPattern[3];
                int first = 0;
                // Stays at MAX_VALUE when every triple fails the size test, which rejects the
                // image below.
                double distortion = Double.MAX_VALUE;
                // Indices first < second < third, so each triple is visited once.
                while (first < possibleCenters.size() - 2) {
                    FinderPattern fpi = (FinderPattern) possibleCenters.get(first);
                    float minModuleSize = fpi.estimatedModuleSize;
                    first++;
                    int second = first;
                    while (second < possibleCenters.size() - 1) {
                        FinderPattern fpj = (FinderPattern) possibleCenters.get(second);
                        float fpjX = fpj.x;
                        float fpiX = fpi.x;
                        double dxIJ = fpiX - fpjX;
                        float fpjY = fpj.y;
                        float fpiY = fpi.y;
                        double dyIJ = fpiY - fpjY;
                        double squaresIJ = dyIJ * dyIJ + dxIJ * dxIJ;
                        second++;
                        for (int third = second; third < possibleCenters.size(); third++) {
                            FinderPattern fpk = (FinderPattern) possibleCenters.get(third);
                            // Patterns larger than 1.4 times the first pattern's module size are
                            // left out; at 2.0, a third pattern of up to 2.8 is used.
                            if (!(fpk.estimatedModuleSize > 1.4f * minModuleSize)) {
                                float jX = fpj.x;
                                float kX = fpk.x;
                                double dxJK = jX - kX;
                                float jY = fpj.y;
                                float kY = fpk.y;
                                double dyJK = jY - kY;
                                double squaresJK = dyJK * dyJK + dxJK * dxJK;
                                double dxIK = fpiX - kX;
                                double dyIK = fpiY - kY;
                                double squaresIK = dyIK * dyIK + dxIK * dxIK;
                                // order the squared sides: smallest, then squaresJK as the middle
                                // and squaresIK as the largest one
                                double smallest;
                                if (!(squaresIJ < squaresJK)) {
                                    if (squaresJK < squaresIK) {
                                        if (squaresIJ < squaresIK) {
                                            smallest = squaresJK;
                                            squaresJK = squaresIJ;
                                        } else {
                                            smallest = squaresJK;
                                            squaresJK = squaresIK;
                                            squaresIK = squaresIJ;
                                        }
                                    } else {
                                        double swap = squaresJK;
                                        squaresJK = squaresIK;
                                        squaresIK = swap;
                                        smallest = squaresJK;
                                        squaresJK = squaresIK;
                                        squaresIK = squaresIJ;
                                    }
                                } else if (!(squaresJK > squaresIK)) {
                                    smallest = squaresIJ;
                                } else if (squaresIJ < squaresIK) {
                                    smallest = squaresIJ;
                                    double swap = squaresJK;
                                    squaresJK = squaresIK;
                                    squaresIK = swap;
                                } else {
                                    double swap = squaresJK;
                                    squaresJK = squaresIK;
                                    squaresIK = swap;
                                    smallest = squaresJK;
                                    squaresJK = squaresIJ;
                                }
                                // After ordering, smallest ≤ squaresJK ≤ squaresIK. In a right
                                // isosceles triangle the longest squared side is twice each of the
                                // others, so legs of 10 give 100, 100 and 200, and a distortion of
                                // 0.
                                double middleDistortion = Math.abs(squaresIK - squaresJK * 2.0);
                                double currentDistortion = Math.abs(squaresIK - smallest * 2.0) + middleDistortion;
                                // The lowest distortion so far wins; on a tie the earlier triple
                                // is kept.
                                if (currentDistortion < distortion) {
                                    bestPatterns[0] = fpi;
                                    bestPatterns[1] = fpj;
                                    bestPatterns[2] = fpk;
                                    distortion = currentDistortion;
                                }
                            }
                        }
                    }
                }
                if (distortion == Double.MAX_VALUE) {
                    throw NotFoundException.INSTANCE;
                }
                // the corner opposite the longest side is the top-left pattern
                float zeroOneDistance = ResultPoint.distance(bestPatterns[0], bestPatterns[1]);
                float oneTwoDistance = ResultPoint.distance(bestPatterns[1], bestPatterns[2]);
                float zeroTwoDistance = ResultPoint.distance(bestPatterns[0], bestPatterns[2]);
                FinderPattern topLeftPattern;
                FinderPattern bottomLeftPattern;
                FinderPattern topRightPattern;
                // If the side from pattern 1 to pattern 2 is the longest, pattern 0 is the corner.
                // The other two are labelled provisionally and corrected by the orientation test
                // below.
                if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
                    topLeftPattern = bestPatterns[0];
                    bottomLeftPattern = bestPatterns[1];
                    topRightPattern = bestPatterns[2];
                } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
                    topLeftPattern = bestPatterns[1];
                    bottomLeftPattern = bestPatterns[0];
                    topRightPattern = bestPatterns[2];
                } else {
                    topLeftPattern = bestPatterns[2];
                    bottomLeftPattern = bestPatterns[0];
                    topRightPattern = bestPatterns[1];
                }
                float cornerX = topLeftPattern.x;
                float dxC = topRightPattern.x - cornerX;
                float pointAY = bottomLeftPattern.y;
                float cornerY = topLeftPattern.y;
                float dyC = topRightPattern.y - cornerY;
                // Cross product of topLeft→topRight and topLeft→bottomLeft. With top-right at (+1,
                // 0) and bottom-left at (0, +1) from the corner it is 1; a negative value means
                // the two labels are reversed.
                if ((pointAY - cornerY) * dxC - (bottomLeftPattern.x - cornerX) * dyC < 0.0f) {
                    FinderPattern swap = topRightPattern;
                    topRightPattern = bottomLeftPattern;
                    bottomLeftPattern = swap;
                }
                // bestPatterns now runs bottom-left, top-left, top-right, the order later used for
                // the result points.
                bestPatterns[0] = bottomLeftPattern;
                bestPatterns[1] = topLeftPattern;
                bestPatterns[2] = topRightPattern;
                float topRightModuleSize = detectorResult.estimateModuleSize(topLeftPattern, topRightPattern);
                // Average of the module sizes estimated along the top and left sides; below one
                // pixel the code cannot be sampled.
                float moduleSize = (detectorResult.estimateModuleSize(topLeftPattern, bottomLeftPattern) + topRightModuleSize) / 2.0f;
                if (moduleSize < 1.0f) {
                    throw NotFoundException.INSTANCE;
                }
                int topRightDimension = MathUtils.round(ResultPoint.distance(topLeftPattern, topRightPattern) / moduleSize);
                // Finder centres lie 3.5 modules in from each edge, so 7 is added to the averaged
                // centre-to-centre count: 140 pixels at 10 per module gives 14 + 7 = 21.
                int dimension = (MathUtils.round(ResultPoint.distance(topLeftPattern, bottomLeftPattern) / moduleSize) + topRightDimension) / 2 + 7;
                // QR sizes have the form 4n + 17, so dimension & 3 must be 1. A size of 20 becomes
                // 21, 22 becomes 21, and a remainder of 3 is rejected.
                int remainder = dimension & 3;
                if (remainder != 0) {
                    if (remainder != 2) {
                        if (remainder == 3) {
                            throw NotFoundException.INSTANCE;
                        }
                    } else {
                        dimension--;
                    }
                } else {
                    dimension++;
                }
                int[] versionDecodeInfo = Version.VERSION_DECODE_INFO;
                if (dimension % 4 != 1) {
                    throw FormatException.getInstance();
                }
                Version provisionalVersion;
                try {
                    // The version comes from the size: 21 gives 1 and 25 gives 2. A number with no
                    // version arrives as IllegalArgumentException and becomes a format error.
                    provisionalVersion = Version.getVersionForNumber((dimension - 17) / 4);
                } catch (IllegalArgumentException e) {
                    throw FormatException.getInstance();
                }
                // Modules between finder centres, which is dimension minus 7: 14 for version 1 and
                // 18 for version 2.
                int modulesBetweenCenters = provisionalVersion.versionNumber * 4 + 17 - 7;
                int alignmentPatternCount = provisionalVersion.alignmentPatterns.length;
                float topRightY = topRightPattern.y;
                float bottomLeftY = bottomLeftPattern.y;
                float topRightX = topRightPattern.x;
                float bottomLeftX = bottomLeftPattern.x;
                float topLeftX = topLeftPattern.x;
                ResultPoint alignmentPattern;
                findAlignment:
                {
                    if (alignmentPatternCount > 0) {
                        // Pulls the estimate from the projected fourth finder-centre corner back
                        // toward the top-left by 3 modules' share of the span; for version 2 the
                        // factor is 1 - 3/18 ≈ 0.833.
                        float correctionToTopLeft = 1.0f - 3.0f / modulesBetweenCenters;
                        int estAlignmentX = (int) ((topRightX - topLeftX + bottomLeftX - topLeftX) * correctionToTopLeft + topLeftX);
                        int estAlignmentY = (int) ((topRightY - cornerY + bottomLeftY - cornerY) * correctionToTopLeft + cornerY);
                        int allowanceFactor = 4;
                        // Tries allowance factors 4, 8 and 16, doubling after each
                        // NotFoundException. If all three fail, alignmentPattern ends up null.
                        while (allowanceFactor <= 16) {
                            float allowance = allowanceFactor;
                            try {
                                alignmentPattern = detectorResult.findAlignmentInRegion(moduleSize, allowance, estAlignmentX, estAlignmentY);
                                break findAlignment;
                            } catch (NotFoundException e) {
                                allowanceFactor <<= 1;
                            }
                        }
                    }
                    // Reached when the version has no alignment patterns or none was found.
                    alignmentPattern = null;
                }
                // Module coordinates of finder centres: 3.5 near the edge and dimension - 3.5 at
                // the far side, e.g. 17.5 for a 21-module code.
                float dimMinusThree = dimension - 3.5f;
                float sourceBottomRight;
                float bottomRightX;
                float bottomRightY;
                if (alignmentPattern != null) {
                    bottomRightX = alignmentPattern.x;
                    bottomRightY = alignmentPattern.y;
                    // The alignment centre sits 3 modules further in, e.g. 18.5 for a 25-module
                    // code.
                    sourceBottomRight = dimMinusThree - 3.0f;
                } else {
                    // Without an alignment pattern, the fourth corner of the parallelogram is
                    // used: top-right plus bottom-left minus top-left.
                    bottomRightY = topRightY - cornerY + bottomLeftY;
                    bottomRightX = topRightX - topLeftX + bottomLeftX;
                    sourceBottomRight = dimMinusThree;
                }
                // Maps the module-space points for top-left, top-right, bottom-right and
                // bottom-left to their image positions in that order.
                PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(3.5f, 3.5f, dimMinusThree, 3.5f,
                        sourceBottomRight, sourceBottomRight, 3.5f, dimMinusThree, topLeftPattern.x, topLeftPattern.y,
                        topRightPattern.x, topRightPattern.y, bottomRightX, bottomRightY, bottomLeftPattern.x, bottomLeftPattern.y);
                // Reads a dimension × dimension grid of modules from the image through the
                // transform.
                BitMatrix sampled = GridSampling.sampleGrid((BitMatrix) detectorResult.matrix, dimension, dimension, transform);
                if (alignmentPattern == null) {
                    // The alignment point is reported only when one was found.
                    points = new ResultPoint[]{bottomLeftPattern, topLeftPattern, topRightPattern};
                } else {
                    points = new ResultPoint[]{bottomLeftPattern, topLeftPattern, topRightPattern, alignmentPattern};
                }
                decoderResult = detector.decode(sampled, hints);
            }
            // When decode puts a MultiFormatMarker here, bottom-left and top-right trade places in
            // the points. The pure path's empty array is left as is.
            Object submatrix = decoderResult.other;
            if (submatrix instanceof MultiFormatMarker) {
                ((MultiFormatMarker) submatrix).getClass();
                // swap the first and the third point
                if (points.length >= 3) {
                    ResultPoint point = points[0];
                    points[0] = points[2];
                    points[2] = point;
                }
            }
            // Text and raw bytes come straight from the decoded data, and the format is always
            // QR_CODE.
            DecoderResult result = new DecoderResult((String) decoderResult.text, (byte[]) decoderResult.rawBytes, points, BarcodeFormat.QR_CODE);
            List byteSegments = (List) decoderResult.byteSegments;
            // Metadata is added only for values the decoder supplied.
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String ecLevel = (String) decoderResult.ecLevel;
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            // Structured-append data counts as present only when both sequence number and parity
            // are zero or more.
            boolean hasStructuredAppend = decoderResult.sequenceParity >= 0 && decoderResult.sequenceNumber >= 0;
            if (hasStructuredAppend) {
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.sequenceNumber);
                result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.sequenceParity);
            }
            return result;
        } catch (Throwable thrown) {
            // Any throwable leaves unchanged; the throw keyword only satisfies the compiler, since
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public DecoderResult createResponse(BinaryBitmap image) {
        // Without hints the full finder-pattern path runs, with no callback and the normal row
        // step.
        return createResponseWithHeaders(image, null);
    }

    // rethrows checked decoding exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }
}
