/*
 * Passes each callback event on to its DecodeManager target, and drops events while no target is
 * set.
 */
package app.core;

public final class ForwardingListener implements PatternCallback {
   public DecodeManager target;

   public ForwardingListener() {}

   @Override
   public final void onEvent(CallbackEvent event) {
      DecodeManager target = this.target;
      if(target != null) {
         target.dispatch(event);
      }

   }
}
