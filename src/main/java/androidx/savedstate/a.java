/*
 * Connects a SavedStateRegistry to its owner's lifecycle and moves its state in and out of a
 * Bundle. The registry is created in the constructor and shared by both methods. a(Bundle)
 * restores it once, while the lifecycle is still INITIALIZED. b(Bundle) writes every registered
 * provider's state back under the same bundle key.
 */
package androidx.savedstate;

import android.os.Bundle;

import java.util.Map;

import app.core.LifecycleRegistry;
import app.core.LifecycleState;
import app.core.LruMap;
import app.core.NodeIterator;
import app.core.SavedStateProvider;
import app.core.SavedStateRegistry;
import app.core.SourceProvider;

public final class a {
    public final SourceProvider a;
    public final SavedStateRegistry b;

    public a(SourceProvider owner) {
        this.a = owner;
        this.b = new SavedStateRegistry();
    }

    /**
     * Must run while the lifecycle is INITIALIZED, or it throws; a second call throws because
     * isRestored is already true. With a null bundle, restoredState is left as it was but the
     * registry is still marked restored and its lifecycle observer is added.
     */
    public final void a(Bundle bundle) {
        SourceProvider owner2 = this.a;
        LifecycleRegistry lifecycle = owner2.getLifecycle();
        LifecycleState state = lifecycle.state;
        if (state == LifecycleState.INITIALIZED) {
            lifecycle.addObserver(new Recreator(owner2));
            SavedStateRegistry registry2 = this.b;
            if (registry2.isRestored) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            } else if (bundle != null) {
                registry2.restoredState = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                lifecycle.addObserver(new SavedStateRegistry$1(registry2));
                registry2.isRestored = true;
            } else {
                lifecycle.addObserver(new SavedStateRegistry$1(registry2));
                registry2.isRestored = true;
            }
        } else {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
    }

    /**
     * Copies any restored bundle in first, so keys for providers that have not registered again
     * are kept. Each live provider's saveState output then overwrites its own key. Example:
     * restored keys {x, y} plus a provider under y gives x unchanged and y replaced.
     */
    public final void b(Bundle outState) {
        SavedStateRegistry savedStateRegistry = this.b;
        savedStateRegistry.getClass();
        Bundle bundle = new Bundle();
        Bundle bundle2 = savedStateRegistry.restoredState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        LruMap lruMap = savedStateRegistry.components;
        lruMap.getClass();
        NodeIterator nodeIterator = new NodeIterator(lruMap);
        lruMap.map.put(nodeIterator, Boolean.FALSE);
        while (nodeIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) nodeIterator.next();
            bundle.putBundle((String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
        }
        outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
    }
}
