/*
 * Holds non-negative before and after tolerances in microseconds and uses them to choose a seek
 * target between two sync points. With both tolerances zero, as in EXACT, resolve returns the
 * requested position unchanged.
 */
package app.core;

public final class SeekTolerance {
    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;
    public static final SeekTolerance EXACT = new SeekTolerance(0, 0);

    static {
        new SeekTolerance(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekTolerance(Long.MAX_VALUE, 0L);
        new SeekTolerance(0L, Long.MAX_VALUE);
    }

    public SeekTolerance(long toleranceBeforeUs, long toleranceAfterUs) {
        // Negative tolerances are rejected, so the window built in resolve always contains
        // positionUs.
        Assertions.checkArgument(toleranceBeforeUs >= 0);
        Assertions.checkArgument(toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    public final long resolve(long positionUs, long firstSyncUs, long secondSyncUs) {
        long before = this.toleranceBeforeUs;
        long after = this.toleranceAfterUs;
        if (before != 0 || after != 0) {
            int sdkInt = Util.SDK_INT;
            // Window bounds saturate instead of overflowing
            long minPositionUs = positionUs - before;
            boolean secondInWindow = true;
            // A subtraction overflows only when positionUs and before differ in sign and the
            // result's sign differs from positionUs; for example, Long.MIN_VALUE + 5 minus 10
            // clamps to Long.MIN_VALUE.
            if (((positionUs ^ minPositionUs) & (before ^ positionUs)) < 0) {
                minPositionUs = Long.MIN_VALUE;
            }
            long maxPositionUs = positionUs + after;
            // An addition overflows only when both operands share a sign that the result lacks.
            if (((after ^ maxPositionUs) & (positionUs ^ maxPositionUs)) < 0) {
                maxPositionUs = Long.MAX_VALUE;
            }
            boolean firstInWindow = minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs;
            if (minPositionUs > secondSyncUs || secondSyncUs > maxPositionUs) {
                secondInWindow = false;
            }
            // With both sync points inside the window the nearer wins, and a tie goes to
            // firstSyncUs; with one inside, that one is returned; with none, minPositionUs.
            // Example: position 5000 with tolerances 1000 gives the window 4000 to 6000, and syncs
            // 4200 and 5500 return 5500.
            return (!firstInWindow || !secondInWindow) ? firstInWindow ? firstSyncUs : secondInWindow ? secondSyncUs : minPositionUs : Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs) ? firstSyncUs : secondSyncUs;
        }
        return positionUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekTolerance.class != obj.getClass()) {
            return false;
        }
        SeekTolerance seekTolerance = (SeekTolerance) obj;
        return this.toleranceBeforeUs == seekTolerance.toleranceBeforeUs && this.toleranceAfterUs == seekTolerance.toleranceAfterUs;
    }

    @Override
    public final int hashCode() {
        // Each tolerance is cut to int before the two are combined.
        return ((int) this.toleranceAfterUs) + (((int) this.toleranceBeforeUs) * 31);
    }
}
