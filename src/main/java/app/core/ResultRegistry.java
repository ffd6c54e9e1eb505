package app.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the keys of launched requests by request code and hands each result to the callback
 * registered for its key, or keeps it as pending until one is registered.
 */
public class ResultRegistry {
    public final HashMap<Integer, String> keysByRequestCode = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final HashMap<String, RegistryEntry> callbacksByKey = new HashMap<>();
    public final HashMap<String, Object> storedResults = new HashMap<>();
    public final HashMap<String, Object> pendingResults = new HashMap<>();

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = this.keysByRequestCode.get(requestCode);
        if (key == null) {
            return false;
        }
        this.launchedKeys.remove(key);
        RegistryEntry entry = this.callbacksByKey.get(key);
        if (entry != null && entry.callback instanceof ResultCallback5) {
            ((ResultCallback5) entry.callback).onResult(data);
        } else {
            this.storedResults.remove(key);
            this.pendingResults.put(key, data);
        }
        return true;
    }
}
