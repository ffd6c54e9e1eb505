/*
 * Builds a pair of MAC addresses by asking java.net.NetworkInterface for eth0 and wlan0, fills a
 * missing one from the other, and falls back to the first interface that has a hardware address.
 * Several alias methods return that same pair. The other helpers are static wrappers with no
 * shared fields: Trace sections, case conversion with a fixed locale, list-to-array copying, ARGB
 * alpha compositing, and resolving theme attributes to colours, colour lists and pixel sizes. They
 * can be called in any order.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Trace;
import android.util.TypedValue;
import android.view.View;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's MAC addresses (which identify it to the portals), and small theme, colour and text
 * helpers.
 */
public class NetworkUtils {

    public NetworkUtils() {
    }

    /**
     * Two MAC addresses as "AA:BB:CC:DD:EE:FF": the wired one (eth0) first, then the Wi-Fi one
     * (wlan0). A missing interface takes the other's address; with neither, the first interface
     * that has a hardware address is used, else all zeros.
     */
    public static String[] getMacAddresses(Context context) {
        // Each lookup returns null instead of throwing, and the chain below picks the fallback.
        // For example, a phone with only wlan0 gets its Wi-Fi address in both slots.
        String wired = macOf("eth0");
        String wifi = macOf("wlan0");
        if (wired == null) wired = wifi;
        if (wired == null) wired = firstMac();
        if (wired == null) wired = "00:00:00:00:00:00";
        if (wifi == null) wifi = wired;
        return new String[] {wired, wifi};
    }

    /**
     * Returns the same MAC pair as getMacAddresses, as do the seven methods after it; none of them
     * does any work of its own.
     */
    public static String[] getAddresses(Context context) {
        return getMacAddresses(context);
    }

    public static String[] getDeviceAddresses(Context context) {
        return getMacAddresses(context);
    }

    public static String[] getDeviceIdentifiers(Context context) {
        return getMacAddresses(context);
    }

    public static String[] getIdentifiers(Context context) {
        return getMacAddresses(context);
    }

    public static String[] getIpAddresses(Context context) {
        return getMacAddresses(context);
    }

    public static String[] getLocalAddresses(Context context) {
        return getMacAddresses(context);
    }

    public static String[] getNetworkInfo(Context context) {
        return getMacAddresses(context);
    }

    public static String[] getServerAddresses(Context context) {
        return getMacAddresses(context);
    }

    /**
     * getByName gives null when no interface has that name. Any exception, such as a
     * SocketException, also becomes null, so getMacAddresses can try the next source.
     */
    private static String macOf(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            return networkInterface == null ? null : format(networkInterface.getHardwareAddress());
        } catch (Exception e) {
            return null;
        }
    }

    private static String firstMac() {
        try {
            // Interfaces without a hardware address, such as loopback, give null from format and
            // are skipped. The first one with an address wins, in the order the platform lists
            // them.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : all) {
                String mac = format(networkInterface.getHardwareAddress());
                if (mac != null) return mac;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String format(byte[] address) {
        // Null and empty arrays both count as no address, so callers only need to test for null.
        if (address == null || address.length == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : address) {
            if (sb.length() > 0) sb.append(':');
            // %02X on a byte prints its unsigned value in two digits, so -1 becomes FF and 10
            // becomes 0A.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static void beginSection(String name) {
        // Each beginSection must be closed by endSection on the same thread, as Android's Trace
        // requires.
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Two nulls are equal; a null and a non-null string never are.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String toLowerCase(String text) {
        // Locale.US keeps the mapping fixed, so the result does not change with the device
        // language (for example the Turkish dotless i).
        return text == null ? null : text.toLowerCase(Locale.US);
    }

    public static String normalizeCountryCode(String code) {
        return code == null ? null : code.toUpperCase(Locale.US);
    }

    public static int[] toIntArray(ArrayList list) {
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) {
            // Each element must be a Number, or a ClassCastException is thrown; intValue
            // truncates, so 2.9 becomes 2.
            values[i] = ((Number) list.get(i)).intValue();
        }
        return values;
    }

    /** The colour with its alpha replaced. */
    public static int withAlpha(int color, int alpha) {
        // alpha is expected in 0 to 255; for example, colour 0x80112233 with alpha 0xFF gives
        // 0xFF112233.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** The overlay colour, its alpha scaled by alphaFraction, laid over the background colour. */
    public static int layerColor(float alphaFraction, int background, int overlay) {
        // Worked example: an opaque overlay with alphaFraction 0.5 gives overlayAlpha 128. Over an
        // opaque background the result alpha is 255. A white overlay's red of 255 over black then
        // gives (255*255*128)/(255*255) = 128.
        int overlayAlpha = Math.round(((overlay >>> 24) & 0xff) * alphaFraction);
        int backgroundAlpha = (background >>> 24) & 0xff;
        // Source-over rule in integer steps of 0 to 255: the result is opaque to the extent that
        // either layer is, that is, one minus the product of both transparencies.
        int alpha = 0xff - (0xff - overlayAlpha) * (0xff - backgroundAlpha) / 0xff;
        // A fully transparent result returns 0 early, which also keeps composite from dividing by
        // zero.
        if (alpha == 0) return 0;
        int red = composite((overlay >> 16) & 0xff, overlayAlpha, (background >> 16) & 0xff, backgroundAlpha, alpha);
        int green = composite((overlay >> 8) & 0xff, overlayAlpha, (background >> 8) & 0xff, backgroundAlpha, alpha);
        int blue = composite(overlay & 0xff, overlayAlpha, background & 0xff, backgroundAlpha, alpha);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    private static int composite(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        // Weights the overlay channel by its alpha and the background channel by its alpha times
        // what the overlay leaves uncovered. It then divides by the result alpha to undo the
        // premultiplication.
        return (0xff * fg * fgAlpha + bg * bgAlpha * (0xff - fgAlpha)) / (alpha * 0xff);
    }

    public static int blendColors(float alphaFraction, int background, int overlay) {
        return layerColor(alphaFraction, background, overlay);
    }

    /** The theme's value for attr, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // The final true follows references, so an attribute that points at a resource comes back
        // with resourceId set.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The colour the view's theme gives attr. */
    public static int getThemeColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            // An unset attribute throws instead of giving a colour, so callers must only ask for
            // attributes the theme defines.
            throw new IllegalArgumentException("theme attribute not set: " + attr);
        }
        // A non-zero resourceId means the attribute names a colour resource that must be loaded;
        // otherwise data already holds the ARGB value.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int resolveColor(View view, int attr) {
        return getThemeColor(view, attr);
    }

    /** The colour list at index, loading a referenced colour resource with the context. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            // Loading through the context applies the context's theme to a selector resource. When
            // there is no resource id, or the load gives null, the TypedArray's own list is used
            // instead.
            if (resourceId != 0) {
                ColorStateList list = context.getColorStateList(resourceId);
                if (list != null) return list;
            }
        }
        return attributes.getColorStateList(index);
    }

    /** The size at index in pixels; a theme attribute there is resolved through the theme. */
    public static int getDimensionPixelSize(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // Only a value of TYPE_ATTRIBUTE goes through the theme; plain dimensions, and indexes
        // with no value, are read from the TypedArray with defaultValue.
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        // For an attribute value, data holds the attribute id, which the theme resolves to the
        // real dimension.
        TypedArray themed = context.getTheme().obtainStyledAttributes(new int[] {value.data});
        int size = themed.getDimensionPixelSize(0, defaultValue);
        // recycle hands the TypedArray back to the framework's pool, so it must come after the
        // size is read.
        themed.recycle();
        return size;
    }
}
