/*
 * Builds a per-region configuration once, at construction. The country comes from the phone
 * network and falls back to the default locale. BandwidthMeterImpl maps the normalized code to
 * group indices, which pick rate values into a table keyed by integer type. The config also keeps
 * the application context, the shared handler factory, enabled set to true and a 2000 ms timeout.
 */
package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

public final class RegionConfig {

    public final Context context;
    public final HandlerWrapperFactory handlerFactory;
    public final HashMap rateTable;
    public final boolean enabled;
    public final int timeoutMs;

    public RegionConfig(Context context) {
        // Only the application context is stored; a null context is accepted and leaves the field
        // null.
        Context appContext = context == null ? null : context.getApplicationContext();
        int sdkLevel = PlatformInfo.sdkLevel;
        int[] rateCodes;
        String region = null;
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (!TextUtils.isEmpty(networkCountryIso)) region = networkCountryIso;
            }
        }
        // The default locale's country is used when there is no context, no telephony service, or
        // an empty network ISO.
        if (region == null) region = Locale.getDefault().getCountry();
        rateCodes = BandwidthMeterImpl.rateGroupsForCountry(NetworkUtils.normalizeCountryCode(region));
        // Each rateCodes slot picks one entry from its own table: slot 0 serves types 2 and 7,
        // slots 1 to 5 serve types 3, 4, 5, 10 and 9. Type 0 is fixed at 1000000, and rateCodes
        // needs at least six entries.
        HashMap<Integer, Long> hashMap = new HashMap<Integer, Long>(8);
        hashMap.put(0, 1000000L);
        hashMap.put(2, (Long) BandwidthMeterImpl.ratesForType2.get(rateCodes[0]));
        hashMap.put(3, (Long) BandwidthMeterImpl.ratesForType3.get(rateCodes[1]));
        hashMap.put(4, (Long) BandwidthMeterImpl.ratesForType4.get(rateCodes[2]));
        hashMap.put(5, (Long) BandwidthMeterImpl.ratesForType5.get(rateCodes[3]));
        hashMap.put(10, (Long) BandwidthMeterImpl.ratesForType10.get(rateCodes[4]));
        hashMap.put(9, (Long) BandwidthMeterImpl.ratesForType9.get(rateCodes[5]));
        hashMap.put(7, (Long) BandwidthMeterImpl.ratesForType2.get(rateCodes[0]));
        this.context = appContext;
        this.enabled = true;
        this.timeoutMs = 2000;
        this.handlerFactory = SharedDefaults.sharedInstance;
        this.rateTable = hashMap;
    }
}
