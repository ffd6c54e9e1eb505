/*
 * Window provider that hands the window manager's default display to the given ClickDispatcher so
 * it can update its refresh rate; release holds nothing to free and does nothing.
 */
package app.core;

import android.view.WindowManager;

public final class WindowDisplayProvider implements WindowProvider {
   public final WindowManager windowManager;

   public WindowDisplayProvider(WindowManager wm) {
      this.windowManager = wm;
   }

   @Override
   public final void applyDisplay(ClickDispatcher info) {
      info.updateRefreshRate(this.windowManager.getDefaultDisplay());
   }

   @Override
   public final void release() {
   }
}
