/*
 * Keeps a set of f61 listeners and replays lifecycle state to them. onStart, onStop and onDestroy
 * first record the state in isStarted or isDestroyed, then call g(), d() or j() on each listener
 * taken from BitmapUtil.snapshot of the set. A listener added later is at once given the call that
 * matches the recorded state. The default constructor backs the set with a WeakHashMap, so
 * membership alone does not keep a listener reachable.
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import app.core.f61;

public final class LifecycleDispatcher implements ListenerRegistry {
   // Holds the listener set, or the strings passed to the varargs constructor.
   public final Object listeners;
   public boolean isDestroyed;
   public boolean isStarted;

   public LifecycleDispatcher() {
      this.listeners = Collections.newSetFromMap(new WeakHashMap());
   }

   @Override
   public final void addListener(f61 listener) {
      ((Set) this.listeners).add(listener);
      // Destroyed is checked first, so a listener added after onDestroy gets j() even though
      // isStarted may still be true.
      if(this.isDestroyed) {
         listener.j();
      } else if(this.isStarted) {
         listener.g();
      } else {
         listener.d();
      }
   }

   public final void onDestroy() {
      this.isDestroyed = true;
      Iterator iterator = BitmapUtil.snapshot((Set) this.listeners).iterator();

      while(iterator.hasNext()) {
         ((f61)iterator.next()).j();
      }

   }

   public final void onStart() {
      this.isStarted = true;
      Iterator iterator = BitmapUtil.snapshot((Set) this.listeners).iterator();

      while(iterator.hasNext()) {
         ((f61)iterator.next()).g();
      }

   }

   public final void onStop() {
      this.isStarted = false;
      Iterator iterator = BitmapUtil.snapshot((Set) this.listeners).iterator();

      while(iterator.hasNext()) {
         ((f61)iterator.next()).d();
      }

   }

   @Override
   public final void removeListener(f61 listener) {
      ((Set) this.listeners).remove(listener);
   }

   public LifecycleDispatcher(String... values) {
      this.listeners = values;
   }
}
