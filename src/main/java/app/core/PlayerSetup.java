/*
 * Constructs a PlayerFactory from the context and creates two maps and a set as locals; the
 * instance itself keeps no state.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class PlayerSetup implements Setup {
    public PlayerSetup(Context context, LoadControlFactory loadControlFactory) {
        new PlayerFactory(context);
        Map map = new HashMap();
        new HashSet();
        Map map2 = new HashMap();
        map.clear();
        map2.clear();
    }
}
