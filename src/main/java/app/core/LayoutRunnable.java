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
      // Mode 0 clicks endIconView and then jumps its drawables. Every other mode only requests a
      // layout on inputFrame.
      switch(mode) {
      case 0:
         layout.endIconView.performClick();
         layout.endIconView.jumpDrawablesToCurrentState();
         return;
      default:
         layout.inputFrame.requestLayout();
      }
   }
}
