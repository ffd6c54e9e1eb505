/*
 * Confirms candidate centers of a target whose run lengths follow a 1:1:3:1:1 ratio of cells where
 * the dg's b returns true, false, true, false, true, and keeps a list of confirmed centers. A
 * caller passes c a row, the end column of a horizontal run and its five counts. c re-scans
 * vertically, horizontally and diagonally through the estimated center, then merges the hit into a
 * nearby stored WeightedPoint or adds a new one and notifies the PatternCallback. d reports
 * whether at least three stored points were confirmed twice or more with consistent sizes.
 */
package o;

import app.core.PatternCallback;
import app.core.ScoreComparator;
import app.core.WeightedPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class kf0 {
    public static final ScoreComparator f = new ScoreComparator();
    public boolean c;
    public final dg a;
    /**
     * Holds WeightedPoint entries; in this class weight is a module-size estimate and color counts
     * how many scans confirmed that center.
     */
    public final ArrayList b;
    /**
     * Scratch counts reused by every scan in c and zeroed before each direction, so one instance
     * cannot run c concurrently.
     */
    public final int[] d;
    /**
     * May be null; new centers are then only stored.
     */
    public final PatternCallback e;

    public kf0(dg matrix, PatternCallback callback) {
        this.a = matrix;
        b = new ArrayList();
        d = new int[5];
        this.e = callback;
    }

    /**
     * Gives the center of a five-run sequence that ends at end by stepping back over the last two
     * runs and half the middle one. Example: counts {1,1,3,1,1} ending at 10 give 10-1-1-1.5 =
     * 6.5.
     */
    public static float a(int[] stateCount, int end) {
        return end - stateCount[4] - stateCount[3] - (stateCount[2] / 2.0f);
    }

    /**
     * With module = total/7, accepts when each outer run is within half a module of one module and
     * the middle is within 1.5 modules of three. Example: {2,2,6,2,2} gives module 2 and passes.
     * {2,2,6,2,5} gives module about 2.43, and the last run misses by 2.57 against 1.21, so it
     * fails.
     */
    public static boolean b(int[] counts) {
        int sum = 0;
        for (int i = 0; i < 5; i = i + 1) {
            int count = counts[i];
            // Any empty run rejects at once.
            if (count == 0) {
                return false;
            }
            sum = sum + count;
        }
        // A total under 7 cannot give each of the seven modules at least one cell.
        if (sum < 7) {
            return false;
        }
        float moduleSize = sum / 7.0f;
        float maxVariance = moduleSize / 2.0f;
        return Math.abs(moduleSize - counts[0]) < maxVariance
                && Math.abs(moduleSize - counts[1]) < maxVariance
                && Math.abs((3.0f * moduleSize) - counts[2]) < 3.0f * maxVariance
                && Math.abs(moduleSize - counts[3]) < maxVariance
                && Math.abs(moduleSize - counts[4]) < maxVariance;
    }

    /**
     * Needs at least three stored centers confirmed twice or more. Example: three points of color
     * 2 and weight 4 give an average of 4 and zero deviation, so it answers true.
     */
    public final boolean d() {
        ArrayList possibleCenters = b;
        int max = possibleCenters.size();
        float totalModuleSize = 0.0f;
        int startSize = 0;
        for (Iterator it = possibleCenters.iterator(); it.hasNext(); ) {
            WeightedPoint point = (WeightedPoint) it.next();
            if (point.color >= 2) {
                startSize = startSize + 1;
                totalModuleSize = totalModuleSize + point.weight;
            }
        }
        if (startSize < 3) {
            return false;
        }
        // The summed weights of the repeated points are divided by the size of the whole list, and
        // the deviation is summed over all points. Points seen only once therefore lower the
        // average and add deviation against the 5% limit.
        float average = totalModuleSize / max;
        float totalDeviation = 0.0f;
        for (Iterator it = possibleCenters.iterator(); it.hasNext(); ) {
            totalDeviation = totalDeviation + Math.abs(((WeightedPoint) it.next()).weight - average);
        }
        return totalDeviation <= totalModuleSize * 0.05f;
    }

    /**
     * Returns false on the first failed check and leaves the list unchanged. It returns true after
     * a center is merged or added.
     */
    public final boolean c(int row, int centerCol, int[] stateCount) {
        int stateCountSum = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        // j is the estimated center column from the caller's counts, and maxCount caps every outer
        // run at the middle run's length.
        int j = (int) a(stateCount, centerCol);
        int maxCount = stateCount[2];
        dg image = a;
        // p bounds the row index in the vertical scan, and b is called with column first and row
        // second.
        int maxI = image.p;
        int[] stateCount2 = this.d;
        Arrays.fill(stateCount2, 0);
        int i = row;
        // Walking up from row, the middle run is counted first, then the false run, then the outer
        // true run; any run growing past maxCount stops the scan and is rejected.
        while (i >= 0 && image.b(j, i)) {
            stateCount2[2] = stateCount2[2] + 1;
            i--;
        }
        // Reaching the top edge inside the middle run leaves no room for the outer runs.
        if (i < 0) {
            return false;
        }
        while (i >= 0 && !image.b(j, i)) {
            int count = stateCount2[1];
            if (count > maxCount) {
                break;
            }
            stateCount2[1] = count + 1;
            i--;
        }
        if (i < 0 || stateCount2[1] > maxCount) {
            return false;
        }
        while (i >= 0 && image.b(j, i)) {
            int count = stateCount2[0];
            if (count > maxCount) {
                break;
            }
            stateCount2[0] = count + 1;
            i--;
        }
        if (stateCount2[0] > maxCount) {
            return false;
        }
        // Going down from row+1 extends the same middle run. The lower runs stop once they equal
        // maxCount, one cell sooner than the upper runs.
        int down = row + 1;
        while (down < maxI && image.b(j, down)) {
            stateCount2[2] = stateCount2[2] + 1;
            down++;
        }
        if (down == maxI) {
            return false;
        }
        while (down < maxI && !image.b(j, down)) {
            int count = stateCount2[3];
            if (count >= maxCount) {
                break;
            }
            stateCount2[3] = count + 1;
            down++;
        }
        if (down == maxI || stateCount2[3] >= maxCount) {
            return false;
        }
        while (down < maxI && image.b(j, down)) {
            int count = stateCount2[4];
            if (count >= maxCount) {
                break;
            }
            stateCount2[4] = count + 1;
            down++;
        }
        // The vertical total must differ from the horizontal total by less than 40%. For a sum of
        // 14, a difference of 6 gives 30 >= 28 and is rejected; 5 gives 25 and passes.
        if (stateCount2[4] >= maxCount
                || Math.abs(
                ((stateCount2[0] + stateCount2[1]) + stateCount2[2] + stateCount2[3] + stateCount2[4])
                        - stateCountSum)
                * 5
                >= stateCountSum * 2) {
            return false;
        }
        if (!b(stateCount2)) {
            return false;
        }
        // The center row comes from where the downward scan stopped, and a NaN result rejects.
        float centerRow = a(stateCount2, down);
        if (Float.isNaN(centerRow)) {
            return false;
        }
        int centerRowInt = (int) centerRow;
        // The horizontal re-scan along the new row uses the caller's middle count again as its
        // cap.
        maxCount = stateCount[2];
        Arrays.fill(stateCount2, 0);
        int left = j;
        while (left >= 0 && image.b(left, centerRowInt)) {
            stateCount2[2] = stateCount2[2] + 1;
            left--;
        }
        // o bounds the column index in the horizontal and diagonal scans.
        int maxJ = image.o;
        if (left < 0) {
            return false;
        }
        while (left >= 0 && !image.b(left, centerRowInt)) {
            int count = stateCount2[1];
            if (count > maxCount) {
                break;
            }
            stateCount2[1] = count + 1;
            left--;
        }
        if (left < 0 || stateCount2[1] > maxCount) {
            return false;
        }
        while (left >= 0 && image.b(left, centerRowInt)) {
            int count = stateCount2[0];
            if (count > maxCount) {
                break;
            }
            stateCount2[0] = count + 1;
            left--;
        }
        if (stateCount2[0] > maxCount) {
            return false;
        }
        int right = j + 1;
        while (right < maxJ && image.b(right, centerRowInt)) {
            stateCount2[2] = stateCount2[2] + 1;
            right++;
        }
        if (right == maxJ) {
            return false;
        }
        while (right < maxJ && !image.b(right, centerRowInt)) {
            int count = stateCount2[3];
            if (count >= maxCount) {
                break;
            }
            stateCount2[3] = count + 1;
            right++;
        }
        if (right == maxJ || stateCount2[3] >= maxCount) {
            return false;
        }
        while (right < maxJ && image.b(right, centerRowInt)) {
            int count = stateCount2[4];
            if (count >= maxCount) {
                break;
            }
            stateCount2[4] = count + 1;
            right++;
        }
        // This check is tighter than the vertical one: five times the difference must stay below
        // the sum, so under 20%. For 14, a difference of 2 passes (10) and 3 fails (15).
        if (stateCount2[4] >= maxCount
                || Math.abs(
                ((stateCount2[0] + stateCount2[1]) + stateCount2[2] + stateCount2[3] + stateCount2[4])
                        - stateCountSum)
                * 5
                >= stateCountSum) {
            return false;
        }
        if (!b(stateCount2)) {
            return false;
        }
        boolean found = false;
        // The refined column replaces the caller's estimate for the diagonal check and the stored
        // point.
        float centerColRet = a(stateCount2, right);
        if (!Float.isNaN(centerColRet)) {
            int centerColInt = (int) centerColRet;
            Arrays.fill(stateCount2, 0);
            // Diagonal check, first towards the top left
            int k = 0;
            // The diagonal runs have no maxCount cap; instead each up-left run must be non-empty
            // before the next one is counted.
            while (centerRowInt >= k && centerColInt >= k && image.b(centerColInt - k, centerRowInt - k)) {
                stateCount2[2] = stateCount2[2] + 1;
                k++;
            }
            if (stateCount2[2] != 0) {
                while (centerRowInt >= k && centerColInt >= k && !image.b(centerColInt - k, centerRowInt - k)) {
                    stateCount2[1] = stateCount2[1] + 1;
                    k++;
                }
                if (stateCount2[1] != 0) {
                    while (centerRowInt >= k && centerColInt >= k && image.b(centerColInt - k, centerRowInt - k)) {
                        stateCount2[0] = stateCount2[0] + 1;
                        k++;
                    }
                    if (stateCount2[0] != 0) {
                        // then towards the bottom right
                        int step = 1;
                        // Going down-right from step 1 extends the middle run. The false run and
                        // the outer true run must both be non-empty.
                        while (centerRowInt + step < maxI && centerColInt + step < maxJ
                                && image.b(centerColInt + step, centerRowInt + step)) {
                            stateCount2[2] = stateCount2[2] + 1;
                            step++;
                        }
                        while (centerRowInt + step < maxI && centerColInt + step < maxJ
                                && !image.b(centerColInt + step, centerRowInt + step)) {
                            stateCount2[3] = stateCount2[3] + 1;
                            step++;
                        }
                        if (stateCount2[3] != 0) {
                            while (centerRowInt + step < maxI && centerColInt + step < maxJ
                                    && image.b(centerColInt + step, centerRowInt + step)) {
                                stateCount2[4] = stateCount2[4] + 1;
                                step++;
                            }
                            if (stateCount2[4] != 0) {
                                int stateCountTotal =
                                        stateCount2[0]
                                                + stateCount2[1]
                                                + stateCount2[2]
                                                + stateCount2[3]
                                                + stateCount2[4];
                                if (stateCountTotal >= 7) {
                                    float moduleSize = stateCountTotal / 7.0f;
                                    // Dividing by 1.333 allows about three quarters of a module of
                                    // error per run instead of half. Example: total 14 gives
                                    // module 2 and a tolerance of about 1.5.
                                    float maxVariance = moduleSize / 1.333f;
                                    found = Math.abs(moduleSize - stateCount2[0]) < maxVariance
                                            && Math.abs(moduleSize - stateCount2[1]) < maxVariance
                                            && Math.abs((3.0f * moduleSize) - stateCount2[2]) < 3.0f * maxVariance
                                            && Math.abs(moduleSize - stateCount2[3]) < maxVariance
                                            && Math.abs(moduleSize - stateCount2[4]) < maxVariance;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!found) {
            return false;
        }
        // The module size is taken from the caller's horizontal counts and serves as both the
        // distance tolerance and the stored weight.
        float average = stateCountSum / 7.0f;
        boolean merged = false;
        for (int index = 0; index < b.size(); index++) {
            WeightedPoint point = (WeightedPoint) b.get(index);
            float size = point.weight;
            // A stored point matches when both of its coordinates lie within one module of the new
            // center and its weight differs from the estimate by at most 1 or by at most its own
            // weight.
            boolean near = Math.abs(centerRow - point.centerY) <= average
                    && Math.abs(centerColRet - point.centerX) <= average;
            boolean sameSize = false;
            if (near) {
                float sizeDiff = Math.abs(average - size);
                sameSize = sizeDiff <= 1.0f || sizeDiff <= size;
            }
            if (!sameSize) {
                continue;
            }
            // Merge with the known center, weighted by how often it was seen
            int count = point.color;
            int newCount = count + 1;
            float oldWeight = count;
            float newWeight = newCount;
            // Coordinates and weight are averaged, weighted by the hit count. Example: a point at
            // (10,20) with weight 4 and count 1, merged with (12,22) and estimate 4, becomes
            // (11,21) with weight 4 and count 2.
            float combinedY = (point.centerY * oldWeight + centerRow) / newWeight;
            b.set(index, new WeightedPoint((point.centerX * oldWeight + centerColRet) / newWeight, combinedY,
                    (oldWeight * size + average) / newWeight, newCount));
            merged = true;
            break;
        }
        // A new center starts with count 1, and the callback fires only for new entries, never for
        // merges.
        if (!merged) {
            WeightedPoint newPoint = new WeightedPoint(centerColRet, centerRow, average, 1);
            b.add(newPoint);
            PatternCallback callback = e;
            if (callback != null) {
                callback.onPatternFound(newPoint);
            }
        }
        return true;
    }

}
