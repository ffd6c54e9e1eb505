/*
 * Maps classes to entries and finds one for an object by checking its class and then each
 * superclass until a mapping is found. A mapped value that is itself a provider is asked first,
 * and its non-null answer wins. register also keeps a list of distinct entries in registration
 * order, which getEntries returns as an array.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class TypeRegistry extends EntryProvider {
    public final ArrayList listeners = new ArrayList();
    public final HashMap typeMap = new HashMap();

    @Override
    public final ColorState getEntry(Object obj) {
        Object entry;
        Class<?> type = obj.getClass();
        do {
            entry = this.typeMap.get(type);
            if (entry instanceof EntryProvider) {
                ColorState state = ((EntryProvider) entry).getEntry(obj);
                if (state != null) {
                    return state;
                }
            }
            type = type.getSuperclass();
        } while (entry == null && type != null);
        // If a nested provider returns null, its own mapped entry is returned; with no mapping all
        // the way up, the result is null.
        return (ColorState) entry;
    }

    @Override
    public final ColorState[] getEntries() {
        ArrayList entries = this.listeners;
        return (ColorState[]) entries.toArray(new ColorState[entries.size()]);
    }

    public final void register(Class cls, ColorState state) {
        this.typeMap.put(cls, state);
        ArrayList arrayList = this.listeners;
        if (!arrayList.contains(state)) {
            arrayList.add(state);
        }
    }
}
