package app.core;

import com.google.android.material.textfield.TextInputLayout;

public final class LayoutRunnable implements Runnable {
   public final int mode;
   public final TextInputLayout layout;

   public LayoutRunnable(TextInputLayout layout, int mode) {
      this.mode = mode;
      this.layout = layout;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      TextInputLayout layout = this.layout;
      // Mode 0 clicks s0 and then jumps its drawables. Every other mode only requests a layout on
      // s.
      switch(mode) {
      case 0:
         layout.s0.performClick();
         layout.s0.jumpDrawablesToCurrentState();
         return;
      default:
         layout.s.requestLayout();
      }
   }
}
