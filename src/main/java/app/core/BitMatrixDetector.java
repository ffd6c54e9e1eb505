/*
 * Serves two roles, chosen by the constructor. Over a BitGrid it finds the four corner points of a
 * black region; from a Context it sets up an access-ordered LinkedHashMap of bitmaps with a byte
 * budget. In the grid role, locateCorners starts from the rectangle in left, right, top and
 * bottom. It widens each side with hasBlackInRange until all four borders are white, then walks
 * diagonals inward from each corner with findEdgePoint. In the cache role, getCached reads the map
 * under the object's lock and reuses bottom and top as hit and miss counters.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.LinkedHashMap;

// Holds either a bit grid for corner detection or a bitmap map used as an LRU cache.
public final class BitMatrixDetector {
    /**
     * Grid height in the BitGrid constructors; in the Context constructor, the cache budget in
     * bytes.
     */
    public final int limit;
    /**
     * Holds a BitGrid, a LinkedHashMap or the byte array passed to the first constructor,
     * depending on which constructor ran; each method casts it to the type it expects.
     */
    public final Cloneable matrix;

    /**
     * Starting search rectangle for locateCorners, in grid cells, with edges tested inclusively.
     * getCached instead counts hits in bottom and misses in top.
     */
    public int left;
    public int right;
    public int bottom;
    public int width;
    public int top;

    /**
     * Stores every value as given with no bounds check; mind the argument order limit, width,
     * left, right, bottom, top.
     */
    public BitMatrixDetector(int limit, int width, int left, int right, int bottom, int top, byte[] data) {
        this.limit = limit;
        this.width = width;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
        this.matrix = data;
    }

    /**
     * Returns true as soon as any cell on one border line is set. With horizontal true it walks x
     * from start to end, both inclusive, along row fixed; otherwise it walks y along column fixed,
     * matching the get(column, row) order used by locateCorners.
     */
    public final boolean hasBlackInRange(int start, int end, int fixed, boolean horizontal) {
        Cloneable obj = this.matrix;
        if (horizontal) {
            for (int j = start; j <= end; j++) {
                if (((BitGrid) obj).get(j, fixed)) {
                    return true;
                }
            }
        } else {
            for (int k = start; k <= end; k++) {
                if (((BitGrid) obj).get(fixed, k)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Grows the search rectangle until every border is white, then finds the four corner points inside it.
    public final ResultPoint[] locateCorners() throws NotFoundException {
        // Works on local copies, so the fields keep the starting rectangle and repeated calls
        // start from the same place.
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean rightEdge = false;
        boolean bottomEdge = false;
        boolean leftEdge = false;
        boolean topEdge = false;
        boolean found = true;
        boolean sizeExceeded;
        // Each pass pushes the right, bottom, left and top sides in that order. found records
        // whether any side met black, and a pass where none did ends the search with sizeExceeded
        // false.
        outer:
        while (true) {
            if (!found) {
                sizeExceeded = false;
                break;
            }
            found = false;
            boolean rightBlack = true;
            // A side keeps moving while its border has black, or until it has met black at least
            // once. So it first crosses white space to reach the region, then stops on the first
            // white line past it. The Edge flags persist across passes, so later passes only move
            // a side while it still touches black.
            while ((rightBlack || !rightEdge) && right < this.width) {
                rightBlack = hasBlackInRange(top, bottom, right, false);
                if (rightBlack) {
                    right++;
                    rightEdge = true;
                    found = true;
                    continue;
                }
                if (!rightEdge) {
                    right++;
                }
            }
            // A side reaching the grid edge means the region cannot be enclosed, and the search
            // ends in NotFoundException.
            if (right < this.width) {
                boolean bottomBlack = true;
                while (true) {
                    int height = this.limit;
                    // Bottom has either stopped on a white row or run past the grid height; only
                    // the first case goes on to the left and top sides.
                    if (!bottomBlack && bottomEdge || bottom >= height) {
                        if (bottom >= height) {
                            break;
                        }
                        boolean leftBlack = true;
                        while ((leftBlack || !leftEdge) && left >= 0) {
                            leftBlack = hasBlackInRange(top, bottom, left, false);
                            if (leftBlack) {
                                left--;
                                leftEdge = true;
                                found = true;
                                continue;
                            }
                            if (!leftEdge) {
                                left--;
                            }
                        }
                        if (left < 0) {
                            break;
                        }
                        boolean topBlack = true;
                        while ((topBlack || !topEdge) && top >= 0) {
                            topBlack = hasBlackInRange(left, right, top, true);
                            if (topBlack) {
                                top--;
                                found = true;
                                topEdge = true;
                                continue;
                            }
                            if (!topEdge) {
                                top--;
                            }
                        }
                        if (top < 0) {
                            break;
                        }
                        // All four sides are still inside the grid, so another pass rechecks sides
                        // that a later expansion may have made black again.
                        continue outer;
                    }
                    bottomBlack = hasBlackInRange(left, right, bottom, true);
                    if (bottomBlack) {
                        bottom++;
                        bottomEdge = true;
                        found = true;
                        continue;
                    }
                    if (!bottomEdge) {
                        bottom++;
                    }
                }
            }
            // Reached only when some side ran out of the grid.
            sizeExceeded = true;
            break;
        }
        if (sizeExceeded) {
            throw NotFoundException.INSTANCE;
        }
        // Each corner is searched along diagonals of growing length i, from 1 up to size - 1. The
        // first diagonal holding a black cell wins, which gives the black cell closest to that
        // corner of the rectangle along a 45-degree line.
        int size = right - left;
        ResultPoint bottomRight = null;
        int i = 1;
        ResultPoint bottomLeft = null;
        while (bottomLeft == null && i < size) {
            // Example with left 10 and bottom 50: i = 1 samples the segment from (10, 49) toward
            // (11, 50), i = 2 from (10, 48) toward (12, 50), and so on.
            bottomLeft = findEdgePoint(left, bottom - i, left + i, bottom);
            i++;
        }
        if (bottomLeft == null) {
            throw NotFoundException.INSTANCE;
        }
        int j = 1;
        ResultPoint topLeft = null;
        while (topLeft == null && j < size) {
            topLeft = findEdgePoint(left, top + j, left + j, top);
            j++;
        }
        if (topLeft == null) {
            throw NotFoundException.INSTANCE;
        }
        int k = 1;
        ResultPoint topRight = null;
        while (topRight == null && k < size) {
            topRight = findEdgePoint(right, top + k, right - k, top);
            k++;
        }
        if (topRight == null) {
            throw NotFoundException.INSTANCE;
        }
        int m = 1;
        while (bottomRight == null && m < size) {
            bottomRight = findEdgePoint(right, bottom - m, right - m, bottom);
            m++;
        }
        if (bottomRight == null) {
            throw NotFoundException.INSTANCE;
        }
        // Half of the grid width, not of the found rectangle. Whether the bottom-right point lies
        // left of it picks one of the two sets of one-cell offsets below.
        float centerX = width / 2.0f;
        float bottomRightX = bottomRight.x;
        float bottomLeftX = bottomLeft.x;
        float topRightX = topRight.x;
        float topLeftX = topLeft.x;
        float bottomRightY = bottomRight.y;
        float bottomLeftY = bottomLeft.y;
        float topRightY = topRight.y;
        float topLeftY = topLeft.y;
        // The result order is top-left, bottom-left, top-right, bottom-right. When bottomRightX is
        // at or right of centerX, each point moves one cell diagonally toward the rectangle's
        // interior; otherwise the offsets are (-1,+1), (+1,+1), (-1,-1) and (+1,-1) in that order.
        return bottomRightX < centerX ? new ResultPoint[]{new ResultPoint(topLeftX - 1.0f, topLeftY + 1.0f), new ResultPoint(bottomLeftX + 1.0f, bottomLeftY + 1.0f), new ResultPoint(topRightX - 1.0f, topRightY - 1.0f), new ResultPoint(bottomRightX + 1.0f, bottomRightY - 1.0f)} : new ResultPoint[]{new ResultPoint(topLeftX + 1.0f, topLeftY + 1.0f), new ResultPoint(bottomLeftX + 1.0f, bottomLeftY - 1.0f), new ResultPoint(topRightX - 1.0f, topRightY + 1.0f), new ResultPoint(bottomRightX - 1.0f, bottomRightY - 1.0f)};
    }

    public final Bitmap getCached(String str) {
        if (str == null) {
            throw new NullPointerException("key == null");
        } else {
            // The lock covers the lookup and the counter update together. Because the map is in
            // access order, a hit also moves that entry to the most recently used end.
            synchronized (this) {
                Bitmap bitmap = (Bitmap) ((LinkedHashMap) this.matrix).get(str);
                if (bitmap != null) {
                    this.bottom = this.bottom + 1;
                    return bitmap;
                }
                this.top++;
                return null;
            }
        }
    }

    public final ResultPoint findEdgePoint(float startX, float startY, float endX, float endY) {
        double dx = startX - endX;
        double dy = startY - endY;
        // Sample count is the Euclidean segment length rounded by MathUtils.round; the per-step
        // increments are each axis distance divided by it.
        int len = MathUtils.round((float) Math.sqrt((dy * dy) + (dx * dx)));
        float itrx = (endX - startX) / len;
        float itry = (endY - startY) / len;
        // Samples begin at the start point and stop one step short of the end point, so the end
        // cell itself is never tested. If len is 0 the loop does not run and null is returned,
        // even though the divisions above produced NaN or infinite steps.
        for (int step = 0; step < len; step++) {
            int aX = MathUtils.round((step * itrx) + startX);
            int aY = MathUtils.round((step * itry) + startY);
            if (((BitGrid) this.matrix).get(aX, aY)) {
                return new ResultPoint(aX, aY);
            }
        }
        return null;
    }

    public BitMatrixDetector(Context context) {
        int availableMem;
        StringBuilder sb = ImageUtils.logBuilder;
        ActivityManager activMan = (ActivityManager) context.getSystemService("activity");
        // The flag bit tested here decides whether getLargeMemoryClass replaces getMemoryClass.
        boolean largeHeap = (context.getApplicationInfo().flags & 1048576) != 0;
        availableMem = activMan.getMemoryClass();
        if (largeHeap) {
            availableMem = activMan.getLargeMemoryClass();
        }
        // The memory class is in megabytes, so this is one seventh of it in bytes; 256 gives
        // 268435456 / 7 = 38347922. A class of 2048 or more overflows int, and any non-positive
        // result is rejected below.
        int maxSizeBytes = (availableMem * 1048576) / 7;
        if (maxSizeBytes <= 0) {
            throw new IllegalArgumentException("Max size must be positive.");
        }
        this.limit = maxSizeBytes;
        // Initial capacity 0, load factor 0.75 and accessOrder true, so iteration runs from least
        // to most recently accessed entry.
        this.matrix = new LinkedHashMap<>(0, 0.75f, true);
    }

    public BitMatrixDetector(BitGrid bitMatrix) throws NotFoundException {
        // Defaults to a 10-cell starting square centred on the grid.
        this(bitMatrix, 10, bitMatrix.width / 2, bitMatrix.height / 2);
    }

    public BitMatrixDetector(BitGrid bitMatrix, int allowance, int centerX, int centerY) throws NotFoundException {
        this.matrix = bitMatrix;
        this.limit = bitMatrix.height;
        this.width = bitMatrix.width;
        // allowance / 2 truncates. For allowance 10 on a 100 by 80 grid centred at (50, 40), the
        // rectangle is left 45, right 55, top 35, bottom 45.
        this.left = centerX - (allowance / 2);
        this.right = centerX + (allowance / 2);
        this.top = centerY - (allowance / 2);
        this.bottom = centerY + (allowance / 2);
        // Throws if the starting rectangle reaches outside the grid; right and bottom must stay
        // strictly below width and height.
        if (this.top < 0 || this.left < 0 || this.bottom >= this.limit || this.right >= this.width) {
            throw NotFoundException.INSTANCE;
        }
    }
}
