/*
 * Runnable that, when run, writes the shared AppConfig.flagSwitch: true when enabled is 0 and
 * false for any other value.
 */
package app.core;

public final class FlagSetter2 implements Runnable {
   public final int enabled;

   public FlagSetter2(int enabled) {
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      switch (this.enabled) {
         case 0:
            AppConfig.flagSwitch = true;
            return;
         default:
            AppConfig.flagSwitch = false;
      }
   }
}
