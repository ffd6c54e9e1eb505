/*
 * Confirms three-run patterns found along a row of a BitMatrix by scanning vertically through
 * their center column, and keeps the confirmed centers as candidates. findPattern takes the run
 * lengths of one horizontal hit and estimates the center column. It then counts the vertical runs
 * into stateCount and checks them against moduleSize and the horizontal total. A hit near a stored
 * candidate returns the averaged point, while a new hit is stored and passed to resultCallback.
 * stateCount is overwritten on every call.
 */
package app.core;

import java.util.ArrayList;

public final class FinderPatternFinder2 {

    public final BitMatrix image;
    /**
     * Holds the confirmed SizedResultPoint centers, with an initial capacity of 5. Entries are
     * only appended and are left unchanged by a merge.
     */
    public final ArrayList candidates;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final PatternCallback resultCallback;
    public final float moduleSize;
    public final int[] stateCount;

    public FinderPatternFinder2(BitMatrix image, int startX, int startY, int width, int height,
                                       float moduleSize, PatternCallback resultCallback) {
        this.image = image;
        this.candidates = new ArrayList(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
        this.resultCallback = resultCallback;
    }

    /**
     * Each of the three counts must differ from moduleSize by less than half of it. With
     * moduleSize 4, counts of 3 to 5 pass, and 2 or 6 fail.
     */
    public boolean isCrossCheckValid(int[] patternSize) {
        float f = this.moduleSize;
        float f2 = f / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(f - ((float) patternSize[i])) >= f2) {
                return false;
            }
        }
        return true;
    }

    public SizedResultPoint findPattern(int row, int endColumn, int[] startState) {
        int startStateFirst = startState[0];
        int startStateSecond = startState[1];
        int startStateThird = startState[2];
        int totalSize = startStateFirst + startStateSecond + startStateThird;
        // This is the center of the middle run. With startState {4,4,4} and endColumn 20: centerX
        // = 20 - 4 - 2 = 14.0, totalSize is 12 and scanDepthMax is 8.
        float centerX = endColumn - startStateThird - startStateSecond / 2.0f;
        int crossX = (int) centerX;
        int scanDepthMax = startStateSecond * 2;
        BitMatrix bitMatrix = this.image;
        int matrixHeight = bitMatrix.height;
        int[] counts = this.stateCount;
        counts[0] = 0;
        counts[1] = 0;
        counts[2] = 0;
        // Vertical cross-check: count dark, then light modules upwards, then downwards
        int y;
        for (y = row; y >= 0 && bitMatrix.get(crossX, y); y--) {
            if (counts[1] > scanDepthMax) {
                break;
            }
            counts[1]++;
        }
        float centerY;
        // The hit is rejected if the scan runs off the top edge, or if the middle run grows past
        // twice the horizontal middle run.
        if (y >= 0 && counts[1] <= scanDepthMax) {
            for (; y >= 0 && !bitMatrix.get(crossX, y); y--) {
                if (counts[0] > scanDepthMax) {
                    break;
                }
                counts[0]++;
            }
            if (counts[0] <= scanDepthMax) {
                int y2;
                // counts[1] keeps growing from the upward pass, so scanDepthMax limits the
                // combined vertical middle run.
                for (y2 = row + 1; y2 < matrixHeight && bitMatrix.get(crossX, y2); y2++) {
                    if (counts[1] > scanDepthMax) {
                        break;
                    }
                    counts[1]++;
                }
                if (y2 != matrixHeight && counts[1] <= scanDepthMax) {
                    for (; y2 < matrixHeight && !bitMatrix.get(crossX, y2); y2++) {
                        if (counts[2] > scanDepthMax) {
                            break;
                        }
                        counts[2]++;
                    }
                    // The vertical total must be within 40% of the horizontal one. For totalSize
                    // 12, counts {4,5,4} give |13 - 12| * 5 = 5 < 24, so they pass.
                    if (counts[2] <= scanDepthMax
                            && Math.abs(counts[0] + counts[1] + counts[2] - totalSize) * 5 < totalSize * 2
                            && isCrossCheckValid(counts)) {
                        // Center of the vertical middle run, measured back from the first row past
                        // the lower run.
                        centerY = y2 - counts[2] - counts[1] / 2.0f;
                    } else {
                        centerY = Float.NaN;
                    }
                } else {
                    centerY = Float.NaN;
                }
            } else {
                centerY = Float.NaN;
            }
        } else {
            centerY = Float.NaN;
        }
        if (!Float.isNaN(centerY)) {
            float newestEstimate = (startState[0] + startState[1] + startState[2]) / 3.0f;
            ArrayList candidates = this.candidates;
            // Merge with an existing candidate at about the same position and size
            for (SizedResultPoint candidate : (ArrayList<SizedResultPoint>) candidates) {
                // A match needs both coordinates within the new size estimate, and a size within 1
                // of the stored size or at most double it.
                boolean matches = Math.abs(centerY - candidate.y) <= newestEstimate && Math.abs(centerX - candidate.x) <= newestEstimate && (Math.abs(newestEstimate - candidate.size) <= 1.0f || Math.abs(newestEstimate - candidate.size) <= candidate.size);
                if (matches) {
                    return new SizedResultPoint((candidate.x + centerX) / 2.0f, (candidate.y + centerY) / 2.0f, (candidate.size + newestEstimate) / 2.0f);
                }
            }
            SizedResultPoint point = new SizedResultPoint(centerX, centerY, newestEstimate);
            candidates.add(point);
            PatternCallback callback = this.resultCallback;
            if (callback != null) {
                callback.onPatternFound(point);
            }
        }
        // Both rejected hits and newly stored candidates return null. Only merges return a point.
        return null;
    }
}
