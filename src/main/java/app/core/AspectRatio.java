/*
 * Immutable width-by-height pair that can be rescaled against another box and ordered by area.
 * Both scaling methods keep this ratio, pin one side to the other box and derive the second with
 * truncating integer division, so a zero width or height here throws.
 */
package app.core;

public final class AspectRatio implements Comparable {
    public final int height;
    public final int width;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final AspectRatio scaleToFit(AspectRatio other) {
        int otherHeight = other.height;
        int otherWidth = other.width;
        int width = this.width;
        int height = this.height;
        // For this=4x3 and other=16x9, 4*9=36 <= 16*3=48, so the result is 16x(3*16/4)=16x12.
        if (width * otherHeight <= otherWidth * height) {
            return new AspectRatio(otherWidth, (height * otherWidth) / width);
        }
        return new AspectRatio((width * otherHeight) / height, otherHeight);
    }

    public final AspectRatio scaleToFill(AspectRatio other) {
        int otherHeight = other.height;
        int otherWidth = other.width;
        int width = this.width;
        int height = this.height;
        // The test is reversed from scaleToFit: for 4x3 into 16x9, 36 >= 48 fails, so the result
        // is (4*9/3)x9=12x9.
        if (width * otherHeight >= otherWidth * height) {
            return new AspectRatio(otherWidth, (height * otherWidth) / width);
        }
        return new AspectRatio((width * otherHeight) / height, otherHeight);
    }

    @Override
    public final int compareTo(Object aspectRatio) {
        AspectRatio other = (AspectRatio) aspectRatio;
        int height = this.height;
        int width = this.width;
        int otherHeight = other.height;
        int otherWidth = other.width;
        // Ordering uses area only, so 2x8 and 4x4 compare as 0 even though equals returns false
        // for them.
        if (otherWidth * otherHeight < height * width) {
            return 1;
        }
        if (otherWidth * otherHeight > height * width) {
            return -1;
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AspectRatio.class != obj.getClass()) {
            return false;
        }
        AspectRatio other = (AspectRatio) obj;

        return (width == other.width && height == other.height);
    }

    @Override
    public final int hashCode() {
        return (width * 31) + height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
