package app.core;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

/**
 * Forwards enable and disable to each bundle's primary, passing its secondary.
 */
public abstract class ListenerRegistry extends MediaSourceBase {
   public Handler handler;
   public TransferListener scheduler;
   public final HashMap listeners = new HashMap();
   /** Load events of this source's periods, and DRM events, go to these listeners. */
   public final MediaEventDispatcher eventDispatcher = new MediaEventDispatcher(new java.util.concurrent.CopyOnWriteArrayList<HandlerDispatcher>(), 0, null, 0L);
   public final DrmSessionListener drmEventDispatcher = new DrmSessionListener();

   /** A dispatcher for window 0 and the given period, sharing this source's listeners. */
   public final MediaEventDispatcher createEventDispatcher(ValueHolder periodId) {
      return new MediaEventDispatcher(this.eventDispatcher.listeners, 0, periodId, 0L);
   }

   @Override
   public final void enableInternal() {
      // HashMap values come in unspecified order, so bundles must not depend on each other's
      // enable order.
      for (ComponentBundle bundle : (Collection<ComponentBundle>)this.listeners.values()) {
         bundle.primary.enable(bundle.secondary);
      }
   }

   @Override
   public final void disableInternal() {
      for (ComponentBundle bundle : (Collection<ComponentBundle>)this.listeners.values()) {
         bundle.primary.disable(bundle.secondary);
      }
   }
}
