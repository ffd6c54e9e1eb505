/*
 * Holds a box on a BitMatrix given by up to four corner points, plus integer left, right, top and
 * bottom limits derived from them. The main constructor needs at least one complete side, meaning
 * both the top and bottom point on the left or on the right. A missing side is built from the
 * other, and with neither side complete it throws NotFoundException. The copy constructor shares
 * the same matrix and point objects.
 */
package app.core;

public final class ViewportBounds {
    public final BitMatrix frame;
    public final ResultPoint topLeft;
    public final ResultPoint bottomLeft;
    public final ResultPoint topRight;
    public final ResultPoint bottomRight;
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public ViewportBounds(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint bottomRight) throws NotFoundException {
        boolean leftUnspecified;
        boolean rightUnspecified;
        // A side counts as given only when both of its points are non-null, so a lone point on a
        // side is replaced along with its missing partner.
        if(topLeft != null && bottomLeft != null) {
            leftUnspecified = false;
        }
        else {
            leftUnspecified = true;
        }

        if(topRight != null && bottomRight != null) {
            rightUnspecified = false;
        }
        else {
            rightUnspecified = true;
        }

        if(leftUnspecified && rightUnspecified) {
            throw NotFoundException.INSTANCE;
        }

        // A missing side is placed on the image edge
        if(leftUnspecified) {
            topLeft = new ResultPoint(0f, topRight.y);
            bottomLeft = new ResultPoint(0f, bottomRight.y);
        }
        else {
            if(rightUnspecified) {
                // Example: with image width 100, topLeft (10, 20) and bottomLeft (12, 80) give
                // topRight (99, 20) and bottomRight (99, 80). The limits are then left 10, right
                // 99, top 20 and bottom 80.
                topRight = new ResultPoint(image.width - 1, topLeft.y);
                bottomRight = new ResultPoint(image.width - 1, bottomLeft.y);
            }
        }

        this.frame = image;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        // The int cast truncates toward zero, so a corner at x 10.7 yields left 10.
        this.left = ((int)Math.min(topLeft.x, bottomLeft.x));
        this.right = ((int)Math.max(topRight.x, bottomRight.x));
        this.top = ((int)Math.min(topLeft.y, topRight.y));
        this.bottom = ((int)Math.max(bottomLeft.y, bottomRight.y));
    }

    public ViewportBounds(ViewportBounds boundingBox) {
        this.frame = boundingBox.frame;
        this.topLeft = boundingBox.topLeft;
        this.bottomLeft = boundingBox.bottomLeft;
        this.topRight = boundingBox.topRight;
        this.bottomRight = boundingBox.bottomRight;
        this.left = boundingBox.left;
        this.right = boundingBox.right;
        this.top = boundingBox.top;
        this.bottom = boundingBox.bottom;
    }
}
