/*
 * Defines a request that passes 1, a string and two PrefFlagWriter objects to Request3, then adds
 * JSON and identity headers and supplies extraParams as its parameters. The headers carry the
 * config's detail value as X-MAC, the timestamp in decimal and the token.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class SignedJsonRequest extends Request3 {
    public final ContentLoadTask2 config;
    public final HashMap extraParams;
    public final long timestamp;
    public final String token;

    public SignedJsonRequest(ContentLoadTask2 contentLoadTask2, String str, PrefFlagWriter prefFlagWriter, PrefFlagWriter prefFlagWriter2, HashMap hashMap, long j, String str2) {
        super(1, str, prefFlagWriter, prefFlagWriter2);
        this.config = contentLoadTask2;
        this.extraParams = hashMap;
        this.timestamp = j;
        this.token = str2;
    }

    @Override // app.core.Request3
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // Headers are put in order and any exception is swallowed, so the returned map holds only
        // the headers added before a failure. For example, a non-String detail stops at X-MAC and
        // leaves just Accept and User-Agent.
        try {
            hashMap.put("Accept", "application/json");
            hashMap.put("User-Agent", "honey_carmina_ham");
            hashMap.put("X-MAC", (String) this.config.detail);
            hashMap.put("X-Timestamp", String.valueOf(this.timestamp));
            hashMap.put("X-Token", this.token);
        } catch (Exception unused) {
        }
        return hashMap;
    }

    @Override // app.core.Request3
    public final Map getParams() {
        HashMap hashMap = this.extraParams;
        // Returns extraParams itself, even when it is null.
        return hashMap == null ? null : hashMap;
    }
}
