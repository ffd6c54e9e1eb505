/*
 * Computes sunrise and sunset for a latitude, longitude and instant with a solar-position
 * approximation counted in days from a fixed epoch, storing epoch-millisecond times in the fields.
 * polarState ends at 1 when the sun never rises or the instant lies outside the computed daylight.
 * It ends at 0 when the sun never sets or the instant falls inside it.
 */
package app.core;

public final class SunTimes {
    public static SunTimes instance;
    public long sunrise;
    public long sunset;
    public int polarState;

    public final void calculate(double latitude, double longitude, long timeMillis) {
        final long minutesInMillis = 60 * 1000;
        final long hoursInMillis = 60 * minutesInMillis;
        final long daysInMillis = 24 * hoursInMillis;

        long jd = timeMillis - 946728000000L; // offset of 1 January 2000, 12:00 UTC

        float afterNewYear = (float) jd / daysInMillis;

        float meanSolAnomaly = 6.240060f + 0.01720197f * afterNewYear;
        double L = meanSolAnomaly + 0.03341960161924362 * Math.sin(meanSolAnomaly)
                + 0.00034906598739326 * Math.sin(2 * meanSolAnomaly)
                + 5.236000106378924e-06 * Math.sin(3 * meanSolAnomaly)
                + 1.796593063
                + Math.PI;
        // Longitude as a fraction of a day, west positive: -90 degrees gives 0.25.
        double lw = -longitude / 360;
        double transitTime = afterNewYear - 0.0009f - lw;
        // Rounding picks the nearest whole day, giving that day's solar transit in days from the
        // epoch.
        double longTransitTime = Math.round(transitTime) + 0.0009f + lw
                + 0.0053 * Math.sin(meanSolAnomaly) - 0.0069 * Math.sin(2 * L);
        double sinDec = Math.sin(L) * Math.sin(0.4092797040939331);
        double arg = (Math.sin(-0.10471975803375244) - Math.sin(latitude * 0.01745329238474369) * Math.sin(Math.asin(sinDec)))
                / (Math.cos(latitude * 0.01745329238474369) * Math.cos(Math.asin(sinDec)));
        if (arg >= 1) {
            polarState = 1;
            sunrise = -1;
            sunset = -1;
            return;
        }
        if (arg <= -1) {
            polarState = 0;
            sunrise = -1;
            sunset = -1;
            return;
        }

        // hour angle as a fraction of a day
        double acos = (float) (Math.acos(arg) / (Math.PI * 2));

        // Sunrise and sunset sit symmetrically around the transit: an hour-angle fraction of 0.25
        // puts each six hours from it.
        sunrise = 946728000000L + Math.round((longTransitTime - acos) * daysInMillis);
        sunset = 946728000000L + Math.round((longTransitTime + acos) * daysInMillis);

        // polarState is 0 only when timeMillis lies after sunrise and before sunset, as computed
        // above.
        if (sunrise < timeMillis && sunset > timeMillis) {
            polarState = 0;
        } else {
            polarState = 1;
        }
    }
}
