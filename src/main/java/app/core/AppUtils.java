/*
 * Static helpers for a license check, day counts between date strings, date display and an
 * identifier hash, plus a small instance that only carries a date pattern. checkLicense builds a
 * LicenseValidator, gives it one expected and one extra value decrypted at call time through
 * HomeActivity.decryptAes, and turns the outcome of validate into a boolean. The date helpers and
 * the hash helper work on their own and share no state. The helpers that catch their failures
 * print them and fall back to false, 0 or an empty string instead of throwing.
 */
package app.core;

import android.content.Context;

import com.jalvorio.modernz.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class AppUtils {
    /**
     * Returns true only when validate finishes without a LicenseValidationException; that
     * exception or any other one, including a failure while decrypting or building the validator,
     * gives false.
     */
    public static boolean checkLicense(Context context) {
        try {
            LicenseValidator checker = new LicenseValidator(context);

            // Both flags are set before validate runs, so the check uses them.
            checker.checkEnabled = true;
            checker.allowFallback = false;

            // Expected values are stored encrypted and decrypted at runtime
            String[] array = new String[1];
            // Each list gets a single entry, decrypted with its own key just before it is handed
            // to the validator.
            array[0] = HomeActivity.decryptAes("W305oDars7jcTkhbf_89VpEvmC8IyFh5psV5yNXTyzk=",
                    "stalkerinformati".getBytes());
            checker.expectedValues = Arrays.asList(array);

            String[] strings = new String[1];
            strings[0] = HomeActivity.decryptAes("JysyqOETPR6JMWj3FmTeM1fqj_gok_Ysv3fb1ZzYmt5_GJR5v3dJQyvo4OXgwq4t",
                    "hahahahahahahaha".getBytes());
            checker.extraValues = Arrays.asList(strings);

            try {
                checker.validate();
            } catch (LicenseValidationException unused) {
                return false;
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The first argument is parsed as the earlier date and the second as the later one, so the
     * result is oldtime minus newtime: if oldtime is nine days after newtime the result is 9, and
     * if it is nine days before, -9. TimeUnit.DAYS.convert truncates toward zero. An empty
     * argument or a parse failure gives 0. A null argument throws, because isEmpty is called
     * outside the try.
     */
    public static long daysBetween(String newtime, String oldtime) {
        long mInDays = 0;
        if (!newtime.isEmpty() && !oldtime.isEmpty()) {
            DateFormat format = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH);
            // Both dates are read in UTC, so whole days stay 24 hours apart and are not cut short
            // by a daylight-saving shift.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date mdateOld = format.parse(newtime);
                Date mdateNew = format.parse(oldtime);
                long mTimeDiff = mdateNew.getTime() - mdateOld.getTime();
                mInDays = TimeUnit.DAYS.convert(mTimeDiff, TimeUnit.MILLISECONDS);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mInDays;
    }

    /**
     * Same subtraction as daysBetween, but the caller's format decides the pattern, time zone and
     * leniency. Here the check sits inside the try, so a null argument, like a parse error, is
     * caught and gives 0.
     */
    public static long daysBetweenWithFormat(String newtime, String oldtime, SimpleDateFormat SDF) {
        long mInDays = 0;
        try {
            if (!newtime.isEmpty() && !oldtime.isEmpty()) {
                Date mDateOld = SDF.parse(newtime);
                Date mDateNew = SDF.parse(oldtime);
                long mTimeDiff = mDateNew.getTime() - mDateOld.getTime();
                mInDays = TimeUnit.DAYS.convert(mTimeDiff, TimeUnit.MILLISECONDS);
            } else {
                return 0;
            }
            return mInDays;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mInDays;
    }

    /**
     * Reads the first space-separated token as dash-separated parts and swaps their order:
     * "aaaa-bb-cc rest" becomes "cc/bb/aaaa". Fewer than three parts, a blank string or a null
     * argument throw inside the try and give "".
     */
    public static String toDisplayDate(String date) {
        try {
            String displayDate = "";
            if (!date.isEmpty()) {
                StringTokenizer tokenizer = new StringTokenizer(date, " ");
                String tokenPart = tokenizer.nextToken();
                String[] parts = tokenPart.split("-");
                displayDate = parts[2] + "/" + parts[1] + "/" + parts[0];
            }
            return displayDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Defaults to "d/M/yyyy", the same pattern daysBetween parses.
     */
    public final String dateFormatPattern;

    public AppUtils() {
        dateFormatPattern = "d/M/yyyy";
    }

    /**
     * Only with type 2 does getClass run on the pattern, which throws NullPointerException when it
     * is null; any other type stores the value, null included.
     */
    public AppUtils(String dateFormatPattern, int type) {
        if (type != 2) {
            this.dateFormatPattern = dateFormatPattern;
            return;
        }
        dateFormatPattern.getClass();
        this.dateFormatPattern = dateFormatPattern;
    }

    /**
     * Hashes the UTF-8 bytes of the first entry from NetworkUtils.getIdentifiers and writes each
     * byte as two uppercase hex digits, so a 20-byte SHA-1 digest gives a 40-character string.
     */
    public static String getSha1Hash(Context context) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        byte[] byteData = null;
        try {
            byteData = digest.digest(NetworkUtils.getIdentifiers(context)[0].getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();
        for (byte aByteData : byteData) {
            sb.append(String.format("%02X", aByteData));
        }

        return sb.toString();
    }
}
