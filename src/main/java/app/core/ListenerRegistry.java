package app.core;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

/**
 * Forwards enable and disable to each bundle's primary, passing its secondary.
 */
public abstract class ListenerRegistry extends Format {
   public Handler handler;
   public TransferListener scheduler;
   public final HashMap listeners = new HashMap();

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
