/*
 * Keeps only the mode; every branch of dispatch casts the value to Target and calls getClass, so a
 * non-Target value throws ClassCastException.
 */
package app.core;

public final class ClassDispatcher implements Consumer {
   public final int mode;

   public ClassDispatcher(ActionTarget target, IdGenerator info, Callback4 callback, int mode) {
      this.mode = mode;
   }

   public final void dispatch(Object value) {
      switch(this.mode) {
      case 0:
         ((Target)value).getClass();
         return;
      case 1:
         ((Target)value).getClass();
         return;
      default:
         ((Target)value).getClass();
      }
   }
}
