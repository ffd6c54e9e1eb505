/*
 * Groups observer method keys by the event type they handle and calls a group of them reflectively
 * on an observer. The constructor reads the supplied map of method key to EventType and inverts it
 * into methodListToRegistrations, one list per event type, filled in the map's iteration order.
 * invokeObservers is static and needs no instance, so it can take a list fetched from
 * methodListToRegistrations along with the target, event and observer.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps each observer method to its event type and each event type to its methods.
 */
public final class ObserverRegistry {
    /**
     * Held by reference, not copied; its keys become list entries that invokeObservers casts to
     * MethodKey, and its values must be EventType or the constructor throws ClassCastException.
     */
    public final Map methodToUsedSubKeys;
    public final HashMap methodListToRegistrations;

    public ObserverRegistry(HashMap methodToUsedSubKeys) {
        this.methodToUsedSubKeys = methodToUsedSubKeys;
        this.methodListToRegistrations = new HashMap();
        Iterator iterator = methodToUsedSubKeys.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            EventType eventType = (EventType) entry.getValue();
            // A type's list is created the first time that type is seen, so methods sharing a type
            // end up in one list.
            List methods = (List) this.methodListToRegistrations.get(eventType);
            if (methods == null) {
                methods = new ArrayList();
                this.methodListToRegistrations.put(eventType, methods);
            }

            methods.add(entry.getKey());
        }

    }

    /**
     * Invokes the methods from last to first, passing as many of (target, event) as each one takes.
     */
    public static void invokeObservers(List methods, EventTarget target, EventType event, Object observer) {
        // A null list, as get returns for an event type with no methods, makes the call a no-op.
        if (methods != null) {
            for (int i = methods.size() - 1; i >= 0; i--) {
                MethodKey methodKey = (MethodKey) methods.get(i);
                try {
                    int parameterCount = methodKey.parameterCount;
                    Method method = methodKey.method;
                    switch (parameterCount) {
                        case 0:
                            method.invoke(observer);
                            break;
                        case 1:
                            method.invoke(observer, target);
                            break;
                        case 2:
                            method.invoke(observer, target, event);
                            break;
                        // Methods taking more than two parameters are skipped without error.
                        default:
                            break;
                    }
                } catch (InvocationTargetException e) {
                    // Rethrows with the observer's own exception as the cause rather than the
                    // reflection wrapper.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
