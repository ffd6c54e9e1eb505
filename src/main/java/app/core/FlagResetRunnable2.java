/*
 * Runnable that clears the search-active flag on the activity behind a TvActivityHandler; both
 * kind values do the same, so it can be posted under either.
 */
package app.core;

public final class FlagResetRunnable2 implements Runnable {
   public final int kind;
   public final TvActivityHandler owner;

   public FlagResetRunnable2(TvActivityHandler owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      TvActivityHandler owner = this.owner;
      switch(this.kind) {
         case 0:
            owner.activity.isSearchActive = false;
            break;
         default:
            owner.activity.isSearchActive = false;
      }

   }
}
