/*
 * Runnable that moves focus to the owner section's focusView; both branches of the mode switch do
 * the same, so mode does not change what run does.
 */
package app.core;

public final class FocusRequestRunnable implements Runnable {
   public final int mode;
   public final FocusOwnerB owner;

   public FocusRequestRunnable(FocusOwnerB owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   public final void run() {
      int mode = this.mode;
      FocusOwnerB owner = this.owner;
      switch(mode) {
      case 0:
         owner.section.focusView.requestFocus();
         return;
      default:
         owner.section.focusView.requestFocus();
      }
   }
}
