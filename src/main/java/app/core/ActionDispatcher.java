/*
 * Consumer that casts each accepted item to Target and calls getClass on it. Every type value
 * takes the same path, so a non-Target item throws ClassCastException and a null item throws
 * NullPointerException.
 */
package app.core;

public final class ActionDispatcher implements Consumer {
   public final int type;

   @Override
   public final void accept(Object item) {
      switch (this.type) {
         case 0:
            ((Target)item).getClass();
            break;
         case 1:
            ((Target)item).getClass();
            break;
         case 2:
            ((Target)item).getClass();
            break;
         case 3:
            ((Target)item).getClass();
            break;
         default:
            ((Target)item).getClass();
      }

   }

   public ActionDispatcher(ActionTarget target, int position, int type) {
      this.type = type;
   }
}
